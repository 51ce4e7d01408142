/*
 * Listens to the banner's slide animations. Action 0 is the slide-out started by hide, and action
 * 1 is the slide-in started by show. Start and repeat do nothing.
 */
package app.util.messages

import android.view.ViewGroup
import android.view.animation.Animation
import br.com.dormerix.zonaazul.utils.LocationUtils

class AnimationEndHandler(val owner: AlertDialogHelper, val action: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        when (action) {
            0 -> this.handleStart(animation)
            1 -> this.handleStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (action) {
            0 -> this.handleEnd(animation)
            else -> this.handleEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        when (action) {
            0 -> this.handleRepeat(animation)
            1 -> this.handleRepeat(animation)
        }
    }

    private fun handleStart(animation: Animation?) {

    }

    private fun handleEnd(animation: Animation?) {
        when (action) {
            0 -> {
                // The banner is removed before the status bar reset and the listener call, so the
                // listener sees it already detached.
                val parent = owner.parent as ViewGroup
                parent.removeView(owner)
                owner.updateWindowInsets(null)
                owner.onDismissListener?.onDismiss()
            }
            else -> {
                // After the slide-in, the owner's animation is cleared and the device vibrates
                // with the double pattern.
                owner.clearAnimation()
                LocationUtils.vibrate(owner.context, LocationUtils.vibrationPatternDouble)
            }
        }
    }

    private fun handleRepeat(animation: Animation?) {

    }

    private fun handleCancel(animation: Animation?) {

    }


}
