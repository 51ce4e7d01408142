package analytics

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.view.TimerView

/**
 * End-of-countdown listener of the activation detail timer (kind 19): when the shown activation's
 * time runs out, the screen reloads it so the expired state comes from the server. A timer end for
 * an activation the screen no longer shows is ignored.
 */
class ActivationTimerListener(
    val kind: Int,
    val activity: ActivationDetailActivity,
    val activation: CompleteActivation?,
) : TimerView.Listener {
    override fun onTimerFinished() {
        if (activity.isFinishing) return
        val shown = activity.activation
        if (shown == null || activation == null || shown.id == activation.id) {
            activity.reloadActivation()
        }
    }
}
