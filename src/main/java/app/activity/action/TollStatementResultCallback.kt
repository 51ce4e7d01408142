/*
 * Acts as the toll statement screen's activity-result callback and as the listener for its vehicle
 * filter. A 405 result with RESULT_OK becomes a monthly statement request that is stored on the
 * activity and posted on the default EventBus. A result code of 5 is forwarded and closes the
 * screen, and vehicle picks filter the statement.
 */
package app.activity.action

import android.app.Activity
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.ZalreLorStatementMonthlyBody
import br.com.dormerix.zonaazul.model.Vehicle

import java.util.Calendar
import java.util.Date

import app.events.ZalreLorStatementHolder
import app.util.messages.ItemSelectListener
import app.util.messages.ItemClickListener
import app.util.messages.BonusKeyboardUpdateScope

import org.greenrobot.eventbus.EventBus
class TollStatementResultCallback(val activity: ZalreLorStatementActivity): ActivityResultCallback<Any?>, ItemClickListener, ItemSelectListener,
    BonusKeyboardUpdateScope {

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        val code = data?.getIntExtra("REQUEST_CODE", -1)

        if (code == 405 && resultCode == Activity.RESULT_OK) {
            activity.showLoading()

            // monthly_receipts holds epoch milliseconds; a missing or non-positive value leaves
            // the loading indicator shown and posts nothing.
            val millis = data?.getLongExtra("monthly_receipts", -1L) ?: -1L
            val email = data?.getStringExtra("email")

            if (millis > 0) {
                val calendar = Calendar.getInstance()
                calendar.time = Date(millis)
                // Calendar.MONTH is zero-based, so a March date gives 2 and month becomes 3; the
                // date is read in the device's default time zone.
                val month = calendar.get(Calendar.MONTH) + 1
                val year = calendar.get(Calendar.YEAR)
                val vehicle: Vehicle? = activity.vehicle
                val registrationPlate = vehicle?.registrationPlate

                val statementBody = ZalreLorStatementMonthlyBody(month, year, registrationPlate, email)
                val statementHolder = ZalreLorStatementHolder()
                statementHolder.statement = statementBody
                activity.receiptRequest = statementHolder
                EventBus.getDefault().post(activity.receiptRequest)
            }
        } else if ((code == 372) || resultCode != 5) {
            return
        } else {
            // The same code and intent are handed back before finishing, so the calling screen
            // receives them.
            activity.setResult(5, data)
            activity.finish()
            activity.applyExitTransition()
        }
    }

    /** The filter's "all vehicles" header clears the vehicle filter. */
    override fun onHeaderSelected() {
        activity.filterByVehicle(null)
    }

    override fun onItemClick(view: View, item: Comparable) {
        onItemSelected(view, item)
    }

    override fun onItemSelected(v: View?, item: Comparable?) {
        // Only non-null Vehicle items may be passed here, because of the cast.
        val vehicle = item as Vehicle
        activity.filterByVehicle(vehicle)
    }
}
