package app.util.messages

/**
 * Listener of an ItemSheet's header entry (for example "all vehicles" in the statement filter):
 * called when the header is chosen, or when the footer's selection is removed.
 */
fun interface BonusKeyboardUpdateScope {
    fun onHeaderSelected()
}
