package yc

/**
 * The action buttons the help app bar can show. Layouts pass the raw value as a string (for
 * example "HELP"), and CustomAppBarHelp.showButton matches it against rawValue.
 */
enum class ActionButton(val rawValue: String) {
    CLOSE("CLOSE"),
    DOTS("DOTS"),
    HELP("HELP"),
    INBOX("INBOX"),
    SCAN("SCAN"),
    SEARCH("SEARCH"),
    SHARE("SHARE")
}
