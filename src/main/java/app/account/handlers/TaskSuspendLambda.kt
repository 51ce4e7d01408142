/*
 * Suspending callback that ignores its argument and runs one of twelve branches on target, chosen
 * by kind, casting target to the type that branch expects. The branches fill per-digit slots from
 * the entered code, trim and rebuild a disk cache journal under its lock, hide the keyboard or
 * request focus, and mirror the keyboard state into shared processing state. Others toggle
 * vehicles, detach a lifecycle binding or advance a checkout step. Most branches yield Unit, but
 * kind 8 returns target itself as a SuspendResult.
 */
package app.account.handlers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.ui3.KeyboardState
import app.ui3.SharedUiState
import app.state.CheckoutStep
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import storage.WorkRecord
import cache.DiskLruCache2
import handles.Releasable
import observers.LifecycleBinder
import results.SuspendResult
import sinks.ResponseFactory
import sinks.ResponseBuilder
import logging.WorkLogger
import tracking.WorkTags
import java.io.IOException

class TaskSuspendLambda(val target: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        return invokeSuspend()
    }

    /**
     * This does not suspend, so each branch runs synchronously, and a target of the wrong type for
     * the kind throws ClassCastException.
     */
    fun invokeSuspend(): Any? {
        when (kind) {
            0 -> {
                val state = target as OTPNewValidateCodeActivity
                val chars = state.code.value
                var idx = 0
                for (i in 0 until chars.length) {
                    val c = chars[i]
                    // Characters beyond the number of slots are skipped, so "1234567" in six slots
                    // fills "1" to "6" and drops "7"; slots past a shorter code keep their old
                    // values.
                    if (idx < state.codeDigits.size) {
                        state.codeDigits[idx] = c.toString()
                    }
                    idx++
                }
            }
            1 -> {
                val tag = WorkTags.TAG
                val q = target as WorkRecord
                WorkLogger.get().debug(tag, "Constraints changed for $q")
                return Unit
            }
            2 -> {
                val journal = target as DiskLruCache2
                // Holding the journal's monitor keeps trimming and rebuilding from interleaving
                // with other code that synchronizes on the same journal.
                synchronized(journal) {
                    if (journal.isReady) {
                        if (journal.isClosed) return Unit
                        try {
                            journal.trimIfNeeded()
                        } catch (e: IOException) {
                            // A failed trim is recorded as a flag rather than thrown, and the
                            // rebuild step still runs.
                            journal.trimFailed = true
                        }
                        try {
                            // Rebuild once enough redundant operations have piled up
                            if (journal.redundantOpCount >= 2000) {
                                journal.rebuildIfNeeded()
                            }
                        } catch (e: IOException) {
                            journal.rebuildFailed = true
                            // After a failed rebuild, the writer is replaced with a buffer over a
                            // new ResponseBuilder.
                            journal.journalWriter = ResponseFactory.buffer(ResponseBuilder())
                        }
                    }
                }
            }
            3 -> {
                val oldInstance = target as Releasable
                oldInstance.javaClass
            }
            4 -> {
                val state = target as BookingCheckoutActivity
                if (!state.modalBottomSheetState.isVisible) {
                    state.keyboardController?.hide()
                }
                return Unit
            }
            5 -> {
                val state = target as State<*>
                // isProcessing is true only while the observed keyboard state equals Opened.
                SharedUiState.isProcessing.value = state.value == KeyboardState.Opened
                return Unit
            }
            6 -> {
                val state = target as ParkingMonthlySelectCarActivity
                // Every vehicle is toggled with the same selectedIndex, and a null list toggles
                // nothing.
                state.vehicles?.forEach { vehicle ->
                    state.selectCarViewModel.toggleVehicle(vehicle, state.selectedIndex)
                }
                return Unit
            }
            7 -> {
                val state = target as LifecycleBinder
                val binding = state.binding
                if (binding != null) {
                    val target = binding.lifecycle
                    // The job is cancelled first, then the listener and the binding are each
                    // passed to c. The binding field is cleared even when it was already null.
                    binding.job.cancel(null)
                    val observer = binding.listener
                    if (observer != null) {
                        target.c(observer)
                    }
                    target.c(binding)
                }
                state.binding = null
                return Unit
            }
            8 -> return target as SuspendResult
            9 -> {
                val state = target as TagRequestActivity
                state.navController.addListener(DestinationListenerLambda(state, 4))
                state.viewModel.updateStep(CheckoutStep.PersonalInfo)
            }
            10 -> {
                val state = target as MutableState<Any?>
                state.value = state.value
                return Unit
            }
            else -> {
                // Every kind above 10 lands here and needs a FocusRequester as target.
                val state = target as FocusRequester
                state.requestFocus()
                return Unit
            }
        }
        return Unit
    }
}
