package app.widget

/** A view whose button runs the view's own action (ViewClickHandler action 23). */
interface ActionView {
    fun performAction()
}
