/*
 * This is a one-argument callback for the saved insurer screen's bottom sheets. Its kind fixes
 * both how the argument is cast and what is done: kind 0 takes a menu option, 1 a PDF password, 2
 * a delete confirmation, 3 a month, and any other kind a bonus. A wrong argument type throws
 * ClassCastException. Nearly every path ends by hiding the sheet in the activity's coroutine
 * scope. The exceptions are the delete option, which reopens the sheet with new content, and a
 * menu id that matches no option, which does nothing.
 */
package app.insurer.ui2

import android.app.Activity
import android.content.Intent
import app.events.InsurerDeleteHolder
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import insurer.SavedMenuOption
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.model.SubMenu
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class InsurerSavedSheetCallback(
    private val activity: InsurerSavedActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a SubMenu; options whose id matches no SavedMenuOption leave the
                // sheet open.
                val option = p1 as SubMenu

                when (option.id) {
                    SavedMenuOption.Quote.id -> {
                        // The flag is put on the activity's own intent, which is handed back as
                        // the result data, so the calling screen can see the request for a new
                        // quote.
                        activity.intent.putExtra("autoOpenNewQuote", true)
                        activity.setResult(Activity.RESULT_OK, activity.intent)

                        // Finish is called first; clearing the sheet type and hiding the sheet
                        // still run while the activity is finishing.
                        activity.finish()
                        activity.sheetType.value = null

                        activity.coroutineScope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                    SavedMenuOption.Change.id -> {

                        // The edit form is started through editLauncher so that its result comes
                        // back to this screen. The sheet content is then cleared and the sheet
                        // hidden.
                        val intent = Intent(activity, InsurerFormActivity::class.java).apply {
                            putExtra(
                                "REQUEST_CODE",
                                130
                            )
                        }
                        activity.editLauncher.launch(intent)

                        activity.sheetType.value = null

                        activity.coroutineScope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                    SavedMenuOption.Delete.id -> {

                        // The steps run in order: hide, wait, switch the content, show. This keeps
                        // the options content from being replaced while the sheet is still
                        // closing.
                        activity.coroutineScope.launch {
                            // Hide the current bottom sheet
                            activity.modalBottomSheetState.hide()

                            // Wait 200 ms
                            delay(200L)

                            // Switch to the "DELETE" tab
                            activity.sheetType.value = SavedTabType.DELETE

                            // Re-open the modal bottom sheet
                            activity.modalBottomSheetState.show()
                        }

                    }
                    SavedMenuOption.HelpCenter.id ->{
                        // Opening the help center only hides the sheet; unlike Quote and Change,
                        // it leaves sheetType as it is.
                        activity.openHelpCenter("INSURER", "INSURANCE")

                        activity.coroutineScope.launch {
                            activity.modalBottomSheetState.hide()
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 takes the password of a protected policy PDF and sends it with the form.
                val value = p1 as String
                activity.getViewModel().onPdfPasswordEntered(value)
                activity.coroutineScope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
            2 -> {
                val dismiss = p1 as Boolean
                // True confirms the deletion: loading is shown, and a holder with the vehicle's
                // plate (null when there is no vehicle) is kept on the activity and posted on
                // EventBus. False only hides the sheet.
                if (dismiss) {
                    activity.showLoading()
                    activity.quoteRequest = InsurerDeleteHolder(activity.vehicle?.registrationPlate)
                    EventBus.getDefault().post(activity.quoteRequest)
                }

                activity.coroutineScope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
            3 -> {
                // Kind 3 gets the month from the month keyboard as a string; a null month just
                // closes the sheet, and a non-numeric string throws NumberFormatException.
                val month = p1 as String?

                if (month != null) {
                    // The month is stored before submit so that the submission includes it.
                    activity.getViewModel().onMonthSelected(month.toInt())
                    activity.getViewModel().submit()
                }

                activity.coroutineScope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }

            else -> {
                // Every other kind gets the bonus class from the bonus keyboard.
                val bonus = p1 as Int?

                activity.getViewModel().onBonusSelected(bonus)
                // A null bonus is passed to the view model as it is, and submit runs right after
                // it.
                activity.getViewModel().submit()

                activity.coroutineScope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
        }
    }
}
