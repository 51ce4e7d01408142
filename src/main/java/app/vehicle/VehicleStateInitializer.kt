package app.vehicle

import app.ui2.BaseActivity

/**
 * Toolbar back action of a Compose screen (kind 5, the balance list): the same handling as the
 * system back key.
 */
class VehicleStateInitializer(
    private val activity: BaseActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
