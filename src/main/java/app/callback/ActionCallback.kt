package app.callback

/** A listener told when its screen's action is dismissed (VehicleDashboardItemListener implements it). */
interface ActionCallback {
    fun onDismiss()
}
