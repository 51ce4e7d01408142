package app.sheet

import android.view.View
import android.view.ViewGroup

/**
 * Deferred visibility steps of a bottom sheet. Kind 0 ends a dismiss of a BottomSheetBase: once
 * the slide-out is over the sheet is marked closed, hidden and taken off its parent. Kind 1 shows
 * the sheet (the delayed show).
 */
class DelayedVisibilityRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val sheet = target as BottomSheetBase
                sheet.open = false
                sheet.animating = false
                sheet.visibility = View.GONE
                (sheet.parent as? ViewGroup)?.removeView(sheet)
            }
            1 -> (target as BottomSheetBase).show()
        }
    }
}
