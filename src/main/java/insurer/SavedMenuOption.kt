package insurer

/** Entries of the saved insurer screen's options sheet; [id] is the SubMenu id. */
enum class SavedMenuOption(val id: Int) {
    Quote(0),
    Change(1),
    Delete(2),
    HelpCenter(3)
}
