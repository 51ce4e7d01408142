package insurerform

/** Entries of the insurer form's help menu; [id] is the SubMenu id. */
enum class InsurerMenuOption(val id: Int) {
    NewQuote(0),
    ChangeInsurer(1),
    DeleteInsurer(2),
    HelpCenter(3);

    companion object {
        fun fromId(id: Int): InsurerMenuOption? = values().firstOrNull { it.id == id }
    }
}
