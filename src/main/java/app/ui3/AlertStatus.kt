package app.ui3

/** Tone of an alert card or message box: it picks the accent colour and the icon. */
enum class AlertStatus {
    SUCCESS,
    WARNING,
    ERROR,
}
