/*
 * Runs as a suspend lambda whose behaviour is picked by the integer kind given at construction.
 * Each branch drives the activity's modal bottom sheet, except kind 10, which collects the view
 * model's state flow. No branch uses the scope argument.
 */
package app.insurer.ui2

import app.account.handlers.ActivityFlowCollector
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class InsurerSavedCoroutine(
    private val activity: InsurerSavedActivity,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kinds 0, 1 and 9 open the sheet. Kinds 2 to 6, kind 8 and any value outside 0 to 10 close
     * it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                activity.modalBottomSheetState.show() ;
            }
            1 -> {
                activity.modalBottomSheetState.show() ;
            }
            2 -> {
                activity.modalBottomSheetState.hide() ;
            }
            3 -> {
                activity.modalBottomSheetState.hide() ;
            }
            4 -> {
                activity.modalBottomSheetState.hide() ;
            }
            5 -> {
                activity.modalBottomSheetState.hide() ;
            }
            6 -> {
                activity.modalBottomSheetState.hide() ;
            }
            // Order matters here. sheetType changes only after hide has returned and 200 ms have
            // passed, so the DELETE content is set while the sheet is closed and then opened by
            // the final show.
            7 -> {
                // Hide the current bottom sheet
                activity.modalBottomSheetState.hide() ;

                // Wait 200 ms
                delay(200L)

                // Switch to the "DELETE" tab
                activity.sheetType.value = SavedTabType.DELETE

                // Re-open the modal bottom sheet
                activity.modalBottomSheetState.show() ;
            }
            8 -> {
                activity.modalBottomSheetState.hide() ;
            }
            9 -> {
                activity.modalBottomSheetState.show() ;
            }
            // Because collect suspends in this branch, whatever started this kind stays suspended
            // for as long as collection lasts. The collector is built with kind 4.
            10 -> {
                // Never returns: the form's event flow is collected for the activity's lifetime
                activity.getViewModel().stateFlow.collect(ActivityFlowCollector(activity, 4))
            }
            else -> {
                // Hide the current bottom sheet
                activity.modalBottomSheetState.hide() ;
            }
        }
    }
}
