package app.ui

import android.animation.ValueAnimator
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.SearchMapActivity

/**
 * One listener class serves many unrelated animations; kind selects the branch and fixes the type
 * that target is cast to, so a wrong pairing fails with ClassCastException on the first frame.
 */
class AnimationUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // (kind 10 and kinds 0-7 and the default were Material / DrawerLayout / media3 /
            // slider internals; the libraries have their own)
            9 -> {
                val searchMapActivity = target as SearchMapActivity
                val translationY = animation.animatedValue as Float
                // The centre pin lifts off the map (its shadow stays) while the map moves.
                searchMapActivity.searchBinding.pinMarkerContainer.translationY = translationY
            }
            else -> {
                val activationActivity = target as ActivationActivity
                val translationY = animation.animatedValue as Float
                val activationViews = activationActivity.activationViews
                // activationViews may be null, and then the frame is skipped silently.
                val view = activationViews?.pinMarkerContainer
                view?.translationY = translationY
            }
        }
    }
}
