package app.rating

import app.util.messages.IntCallback
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.utils.TypeformStore

/**
 * Star picks on the rating form screen's StarsCounterView: a picked score clears the error mark
 * and shows the submit button (the field's button visibility mode is read, but every mode shows
 * it). ViewClickHandler action 24 does the same for a tap when this listener is set.
 */
class RatingListener(val activity: ValtaNexRatingActivity) : IntCallback {

    override fun onIndexSelected(index: Int) {
        activity.clearError(activity.binding.starsCounter)
        activity.field?.properties?.buttonVisibilityMode
        TypeformStore.showSubmitButton.value = true
    }
}
