package app.ui3

/** Tone of a badge: it picks the badge colour (the order is the one the app's switch maps use). */
enum class BadgeStyle {
    Attention,
    Default,
    Info,
    Counter,
    Warning,
}

/** Size of a badge. */
enum class BadgeSize {
    Small,
    Medium,
}
