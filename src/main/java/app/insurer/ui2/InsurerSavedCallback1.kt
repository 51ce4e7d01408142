package app.insurer.ui2

import android.app.Activity
import android.content.Intent
import app.actions.ActivityValueCoroutine
import app.events.StringHolderB
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.model.SubMenu
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One class stands in for several callbacks; kind picks the branch, and the type of p1 must match
 * it or the cast throws ClassCastException.
 */
class InsurerSavedCallback1(
    private val activity: InsurerSavedActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a SubMenu; options whose id matches no TagReasonOption leave the
                // sheet open.
                val option = p1 as SubMenu

                when (option.id) {
                    TagReasonOption.Quote.id -> {
                        // The flag rides back on the activity's own intent, so the caller reads it
                        // from the RESULT_OK data.
                        activity.intent.putExtra("autoOpenNewQuote", true)
                        activity.setResult(Activity.RESULT_OK, activity.intent)

                        activity.finish()
                        // The state is reset and the sheet hidden after finish(), which only
                        // schedules the close, so these calls still run.
                        activity.resetState()

                        activity.scope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                    TagReasonOption.Change.id -> {

                        val intent = Intent(activity, InsuranceListActivity::class.java).apply {
                            // 130 is the request code the result callback matches to read
                            // INSURER_ID back.
                            putExtra(
                                "REQUEST_CODE",
                                130
                            )
                        }
                        activity.launcher.launch(intent)

                        activity.clearSelection()

                        activity.scope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                    TagReasonOption.Delete.id -> {

                        // Hide, pause 200 ms, then swap the tab and show again, so the delete tab
                        // opens in a fresh sheet instead of swapping content in the closing one.
                        activity.scope.launch {
                            // Hide the current bottom sheet
                            activity.modalBottomSheetState.hide()

                            // Wait 200 ms
                            delay(200L)

                            // Switch to the "DELETE" tab
                            activity.tabState.value = SavedTabType.DELETE

                            // Re-open the modal bottom sheet
                            activity.modalBottomSheetState.show()
                        }

                    }
                    TagReasonOption.HelpCenter.id ->{
                        activity.openHelpCenter("INSURER", "INSURANCE")

                        activity.scope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 hands the string to ActivityValueCoroutine with 25 as its kind.
                val value = p1 as String

                activity.scope.launch(block = ActivityValueCoroutine(activity, value, 25))

            }
            2 -> {
                // Kind 2 hides the sheet whether or not dismiss is true; only true shows loading
                // and posts the plate on the EventBus.
                val dismiss = p1 as Boolean
                if (dismiss) {
                    activity.showLoading()
                    // The holder is kept on the activity as well as posted; a missing vehicle
                    // posts a null plate.
                    activity.stringHolder = StringHolderB(activity.vehicle?.getRegistrationPlate())
                    EventBus.getDefault().post(activity.stringHolder)
                }

                activity.scope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
            3 -> {
                // A null year just closes the sheet; a non-numeric string throws
                // NumberFormatException from toInt().
                val year = p1 as String?

                if (year != null) {
                    activity.formViewModel().setExpirationYear(year.toInt());
                    activity.formViewModel().refreshForm();
                }

                activity.scope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }

            else -> {
                // Every kind above 3 (and below 0) lands here and must pass an Int month.
                val month = p1 as Int

                activity.formViewModel().setExpirationMonth(month);
                activity.formViewModel().refreshForm();

                activity.scope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
        }
    }
}
