package app.work2

import android.os.Build
import android.os.Trace
import android.util.Log

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

import app.booking.calendar.CalendarViewModel

import br.com.dormerix.zonaazul.model.Month

import tracing.AsyncTraceApi29

import traceutil.TraceUtils

import uistate.setBooleanState

import work.StoppableWorker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * One Function1 whose behaviour is picked by kind. first, second, third and flag are captured
 * values whose expected types depend on kind, and a value of the wrong type fails its cast with
 * ClassCastException.
 */
class MonthKeyboardHandler : Function1<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val flag: Boolean

    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }

    /**
     * Stores the function in third, so every kind reads the same slots whichever constructor built
     * it. Only the parameter order differs.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, function: Function1<*, *>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = function
    }

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val worker = first as StoppableWorker
                val traceName = second as String?
                val workerWrapper = third as BrandNames
                val cause = input as Throwable?
                if (cause is VehicleEffectTask) {
                    worker.stop(cause.stopReason)
                }
                // The async trace section is closed only when flag is set and a name exists. The
                // workSpec hashCode is the cookie, so it has to equal the cookie the section was
                // opened with.
                if (flag && traceName != null) {
                    val tracer = workerWrapper.configuration.tracer
                    val hashCode = workerWrapper.workSpec.hashCode()
                    // Dereferences tracer so that a null tracer fails here, before any trace call.
                    tracer.javaClass
                    if (Build.VERSION.SDK_INT >= 29) {
                        AsyncTraceApi29.endAsyncSection(hashCode, TraceUtils.truncatedName(traceName))
                    } else {
                        val sectionName = TraceUtils.truncatedName(traceName)
                        // Before API 29 asyncTraceEnd is only reachable through reflection
                        try {
                            // The reflected method is cached in TraceUtils, so the lookup runs
                            // once. Lookup or invoke failures are logged, not thrown.
                            if (TraceUtils.asyncTraceEndMethod == null) {
                                val parameterTypes = arrayOf<Class<*>>(
                                    java.lang.Long.TYPE,
                                    String::class.java,
                                    Integer.TYPE
                                )
                                TraceUtils.asyncTraceEndMethod = Trace::class.java.getMethod("asyncTraceEnd", *parameterTypes)
                            }
                            // asyncTraceEnd is static, so the receiver is null. The arguments
                            // follow the long, String, int signature looked up above.
                            TraceUtils.asyncTraceEndMethod.invoke(null, TraceUtils.traceTag, sectionName, hashCode)
                        } catch (e: Exception) {
                            TraceUtils.logReflectionFailure("asyncTraceEnd", e)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val onClick = first as Function0<*>
                val image = second as ImageBitmap
                val filter = third as ColorFilter
                val scope = input as ContentDrawScope
                return AndroidSelectionHandles_androidKt.e(onClick, flag, image, filter, scope)
            }
            2 -> {
                val density = first as Density
                val onValue = second as Function1<*, *>
                val spec = third as AnimationSpec<*>
                val bool = flag

                return ModalBottomSheetState.Companion.a(input as ModalBottomSheetValue, density, onValue, spec, bool)
            }
            3 -> {
                val animatable = first as Animatable<*, *>
                val wideNavigationRailState = second as ModalWideNavigationRailState
                val predictiveBackState = third as RailPredictiveBackState
                val bool = flag
                val graphicsLayerScope = input as GraphicsLayerScope

                return WideNavigationRailKt.i(animatable, wideNavigationRailState, predictiveBackState, bool, graphicsLayerScope)
            }
            4 -> {
                // The incoming Int is ignored. The chosen month's id becomes the state, and a null
                // month clears it.
                val monthState = first as MutableState<Int?>

                val selectedItem = second as Month?
                val onChangeMonth = third as Function1<String?, Unit>?

                val it = input as Int?

                monthState.value = selectedItem?.id
                // When flag is set, the state changes without telling onChangeMonth. Otherwise the
                // callback gets the id as text, or null.
                if(!flag) {
                    onChangeMonth?.invoke(monthState.value?.toString())
                }
                return Unit
            }
            5 ->  {
                val months = first as ArrayList<Month?>
                val monthState = second as MutableState<Int?>

                val value = flag
                val onChangeMonth = third as Function1<String?, Unit>?

                val lazy = input as LazyStaggeredGridScope


                // Adds one grid item per month, keyed by its id. Lazy layouts reject duplicate
                // keys, so ids must be unique within the list.
                months.forEachIndexed { idx, item ->
                    lazy.item(
                        key = item?.id,
                        content = ComposableLambdaKt.composableLambdaInstance(
                            -168380660,
                            true,
                            androidx.compose.foundation.w_2(
                                item,
                                monthState,
                                value,
                                onChangeMonth,
                                4
                            )
                        )
                    )
                }
                return Unit
            }
            else -> {
                // Reconciles the enter and exit values for the current action, then always closes
                // the booking-date dialog.
                val calendarViewModel = first as CalendarViewModel
                val currentAction = second as MutableState<String>
                val openBookingDateDialog = third as MutableState<Boolean>

                if (currentAction.value == "ENTER") {

                    val selectedDateEnter = calendarViewModel.selectedDateEnter
                    val selectedTimeEnter = calendarViewModel.selectedTimeEnter

                    // 'Z' is a quoted literal, so the text is read in the default time zone, not
                    // UTC.
                    val dateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        Locale.getDefault()
                    )

                    // Check if both dates are not null and have a length > 0
                    if (selectedDateEnter != null && selectedDateEnter.isNotEmpty() &&
                        selectedTimeEnter != null && selectedTimeEnter.isNotEmpty()
                    ) {
                        var enterAfterExit = false
                        try {
                            // A string that doesn't match the pattern throws ParseException. That
                            // exception is caught and logged, enterAfterExit stays false, and
                            // nothing is cleared.
                            val selectedEnterDate = dateFormat.parse(selectedDateEnter)
                            // selectedTimeEnter is the exit side of this comparison.
                            val selectedExitDate = dateFormat.parse(selectedTimeEnter)

                            // Compare the parsed dates
                            if (selectedEnterDate != null && selectedEnterDate.after(
                                    selectedExitDate
                                )
                            ) {
                                // Only a strictly later enter counts. Equal instants keep the exit
                                // values.
                                enterAfterExit = true
                            } else {
                                selectedEnterDate?.before(selectedExitDate)
                            }
                        } catch (e: Exception) {
                            Log.i("BookingDateActivity", "An error occurred: ${e.message}")
                        }
                        if (enterAfterExit) {
                            // Clear the exit values in the view model
                            calendarViewModel.updateState(selectedDateExit = "", selectedTimeExit = "", anyOther = "")
                        }
                    }
                    // This runs after any clearing above, so with flag false selectedTimeExit ends
                    // up holding the enter date.
                    if (flag == false) {
                        calendarViewModel.updateState(selectedTimeExit = calendarViewModel.selectedDateEnter)
                    }
                } else {
                    // Compares only the text before 'T'. If both values are null, both sides are
                    // null and anyOther is cleared as well.
                    if (calendarViewModel.selectedTimeEnter?.split("T")
                            ?.get(0) == calendarViewModel.selectedDateEnter?.split("T")?.get(0)
                    ) {
                        calendarViewModel.updateState(anyOther = "")
                    }
                }
                // The dialog closes on every path, including after a parse error.
                setBooleanState(openBookingDateDialog, false)
                return Unit
            }
        }
    }


}
