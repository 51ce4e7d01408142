package support

import app.events.ActivationExtendedEvent
import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * Closes the extension success dialog (kind 29): the extended activation's review prompts (brand
 * ambassador / NPS) are checked, as after a new activation; with [reload] set the screen also
 * reloads the activation.
 */
class ExtensionDismissListener(
    private val kind: Int,
    private val event: ActivationExtendedEvent,
    private val reload: Boolean,
    private val activity: ActivationDetailActivity,
) : DismissCallback {
    override fun onDismiss() {
        val extended = event.completeActivation ?: activity.activation
        if (extended != null) {
            activity.checkNpsSurvey(extended.getShowBrandAmbassador(), extended.getNpsReview() == true)
        }
        if (reload) activity.reloadActivation()
    }
}
