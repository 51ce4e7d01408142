package app.scale

import app.util.messages.ScaleCounterListener
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity
import br.com.dormerix.zonaazul.utils.TypeformStore

/**
 * Scale picks on the opinion scale form screen: a picked score clears the scale's error mark and
 * shows the submit button (the field's button visibility mode is read, but every mode shows it).
 * ViewClickHandler action 21 does the same for a tap when this listener is set.
 */
class OpinionScaleListener(val activity: ValtaNexOpinionScaleActivity) : ScaleCounterListener {

    override fun onScaleCounterSelected(count: Int) {
        activity.clearError(activity.binding.scale)
        activity.field?.properties?.buttonVisibilityMode
        TypeformStore.showSubmitButton.value = true
    }
}
