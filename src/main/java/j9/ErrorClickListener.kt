package j9

import android.view.View
import br.com.dormerix.zonaazul.activity.FuelingErrorActivity

/**
 * Clicks of the fueling error screen: 0 is the toolbar close button, 1 the retry button. Both
 * leave through the activity's back handling, which returns RESULT_OK for a recoverable error and
 * closes the flow otherwise.
 */
class ErrorClickListener(private val activity: FuelingErrorActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.onBackPressed()
        }
    }
}
