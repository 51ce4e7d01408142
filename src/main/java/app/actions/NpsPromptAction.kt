package app.actions

import app.ui2.BaseActivity

/**
 * Posted by BaseActivity.scheduleNpsCheck: opens the NPS survey after a finished transaction,
 * the simplified (in-app) one or the full NPS screen.
 */
class NpsPromptAction(
    @JvmField val activity: BaseActivity,
    @JvmField val simplified: Boolean,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) {
            return
        }
        activity.openNps("TRANSACTION", simplified, false)
    }
}
