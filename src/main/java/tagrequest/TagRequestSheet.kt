package tagrequest

/** Bottom sheets of the tag request screen: the new delivery address form and the early-recharge choice. */
enum class TagRequestSheet {
    ADDRESS,
    PROMO
}
