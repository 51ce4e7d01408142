/*
 * Handles the balance value screen's buttons: type 0 just goes back, and any other type parses the
 * typed amount and, when it is non-zero, returns it as the "total" extra with RESULT_OK, goes back
 * and logs a credit confirmation.
 */
package app.ui2

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.view.View
import br.com.dormerix.zonaazul.activity.BalanceValueActivity

class BalanceValueClickListener(private val activity: BalanceValueActivity, private val taskType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
      when (taskType) {
        0 -> activity.onBackPressed()
        
        else -> {
          // Turns "1.234,56" into "1234.56" before parsing
          val string = activity.binding.inputField.text.toString()
              .replace(".", "")
              .replace(",", ".")
          
          val balance: Float = if (string.isNotEmpty()) {
            // toFloat throws NumberFormatException on text that is still not a number after the
            // replacements, such as "12a".
            string.toFloat()
          } else {
            0f
          }
          
          if (balance != 0f) {
            activity.intent.putExtra("total", balance)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.onBackPressed()
            
            AnalyticsTracker.getInstance(activity).logEvent("credit_confirmation")
          }
        }
      }
    }
}
