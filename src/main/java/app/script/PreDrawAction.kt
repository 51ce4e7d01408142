package app.script

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.sheet.BottomSheetBase

/**
 * Runs once before the first draw of a view. Kind 6 is the entrance of a BottomSheetBase: the
 * dialog, now measured, starts one height below its place and slides up while the block fades in;
 * the sheet turns visible and its animating flag is cleared at the end of the slide.
 */
class PreDrawAction(val kind: Int, val view: View, val flag: Boolean, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val sheet = target as BottomSheetBase
                view.translationY = view.height.toFloat()
                sheet.block?.alpha = 0f
                sheet.visibility = View.VISIBLE
                view.animate()
                        .translationY(0f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator(1.5f))
                        .withEndAction { sheet.animating = flag }
                        .start()
                sheet.block?.animate()
                        ?.alpha(1f)
                        ?.setDuration(200)
                        ?.start()
            }
        }
    }
}
