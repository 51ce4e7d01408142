package app.widget

/**
 * A view that closes itself when its background is tapped (ViewClickHandler action 19), as long
 * as [dismissible] holds at that moment.
 */
interface DismissibleView {
    val dismissible: Boolean

    fun dismiss(animated: Boolean)
}
