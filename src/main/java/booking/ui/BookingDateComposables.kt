/*
 * Builds the Compose screens for choosing a booking date, and a date with entry and exit times.
 * Each screen fills a LazyColumn with a remembered list-content builder, and the per-item
 * composables here take a LazyItemScope so that builder can call them. In BookingDateTimeScreen,
 * three remembered MutableStates are shared across the list and the dialog: dialog visibility,
 * timeType ("DAY" or "TIME") and vehiclePlate (the side, "ENTER" or "EXIT"). A tap on any selector
 * sets all three, which opens a Dialog. The dialog then shows a calendar pager or a time list,
 * chosen by timeType. The values the selectors display come from the view model's readOnlyState,
 * collected as Compose state.
 */
@file:JvmName("BookingDateComposables")

package booking.ui

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import app.booking.calendar.BookingDateTimeSelector
import app.booking.calendar.CalendarUiState
import app.booking.calendar.CalendarViewModel
import app.booking.calendar.CustomCalendarPager
import app.fuel.ui.IndexedLambda
import app.fuel.ui.ScreenLambda
import app.work2.MonthKeyboardHandler
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.jalravo.bhz.R

/**
 * Dark-mode preview that hands Scaffold the toolbar and content lambdas held in
 * BookingDateLambdas. The suppression silences the lint check about the Scaffold content padding
 * parameter.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun BookingDatePreview() {
    // Navigation-bar insets are given as contentWindowInsets, so the padding Scaffold offers its
    // content includes the bottom navigation bar.
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        backgroundColor = AppTheme.colors.background,
        topBar = BookingDateLambdas.toolbarContent,
        content = BookingDateLambdas.scaffoldContent
    )
}

/**
 * Date-only screen. The content lambda is remembered with item, calendarViewModel and
 * bottomPadding as keys, so it is rebuilt only when one of them changes, and plain recompositions
 * reuse it. The cast is what lets the IndexedLambda object be passed as LazyColumn content.
 */
@Composable
fun BookingDateScreen(
    item: BookingAvailabilityItem?,
    calendarViewModel: CalendarViewModel,
    bottomPadding: Int = 0
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp),
        content = remember(item, calendarViewModel, bottomPadding) {
            IndexedLambda(
                item, calendarViewModel, bottomPadding, 6
            ) as LazyListScope.() -> Unit
        }
    )
}

/**
 * Title, then subtitle, with 20dp above, 10dp between and 20dp below. When item or its title is
 * null, the title falls back to fixed text.
 */
@Composable
fun dateHeader(item: BookingAvailabilityItem?, scope: LazyItemScope) {
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text =
            item?.title
                ?: "Congonhas",
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        fontSize = 29.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text = stringResource(R.string.booking_choose_date),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * The height adds the bottom navigation-bar inset to the requested value. For example, height 40
 * with a 48dp bar gives 88dp, and with no bar inset the height is exactly 40dp.
 */
@Composable
fun dateTopSpacer(height: Int, scope: LazyItemScope) {
    Spacer(
        modifier = Modifier.height(height.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    )
}

/**
 * Derives the calendar's bounds and highlighted dates from item, then hands them to
 * CustomCalendarPager. When item.dates is present, the initial date is the first entry's
 * initialDateTime and the finish date is the last entry's finishDateTime. When item.dates is
 * absent, both come from item.date.
 */
@Composable
fun calendarPagerItem(
    item: BookingAvailabilityItem?,
    calendarViewModel: CalendarViewModel,
    scope: LazyItemScope
) {

    // item.date supplies the fallback range used when item.dates is null.
    val garageFirstDate: String? = item?.date?.initialDateTime
    var garageFinishDate: String? = item?.date?.finishDateTime

    // The list is rebuilt on every recomposition, because it is not remembered.
    val dateSpecial = mutableListOf<String>()
    var garageInitialDate: String? = null

    item?.dates?.let { dates ->

        garageInitialDate = dates.firstOrNull()?.initialDateTime

        dates.forEach {
            it.date?.let { date ->
                dateSpecial.add(date)
            }

            // Each pass overwrites the value, so the last entry wins even when its finishDateTime
            // is null. For example, entries A(finish 10:00) then B(finish null) leave the finish
            // date null. An empty dates list leaves item.date.finishDateTime in place, while the
            // initial date becomes null.
            garageFinishDate = it.finishDateTime
        }

    } ?: run {
        garageInitialDate = garageFirstDate
    }
    CustomCalendarPager(
        specialDates = dateSpecial,
        initialDate = garageInitialDate,
        finishDate = garageFinishDate,
        calendarViewModel = calendarViewModel
    )
}

/**
 * Same layout and title fallback as dateHeader, but the subtitle uses the choose-date-and-time
 * string.
 */
@Composable
fun dateTimeHeader(item: BookingAvailabilityItem?, scope: LazyItemScope) {
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = item?.title ?: "Congonhas",
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        fontSize = 29.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text = stringResource(R.string.booking_choose_date_time),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Same height rule as dateTopSpacer: the requested dp plus the navigation-bar bottom inset.
 */
@Composable
fun dateTimeTopSpacer(height: Int, scope: LazyItemScope) {
    Spacer(
        modifier = Modifier.height(height.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    )
}

/**
 * Exit row, which shows selectedDateExit and selectedTimeExit from garageState. A tap sets the
 * dialog flag, the side and the selection type together. BookingDateTimeScreen reads these to open
 * the dialog and pick its content.
 */
@Composable
fun exitTimeItem(
    enableOutDate: Boolean,
    isVisibleDialog: MutableState<Boolean>,
    timeType: MutableState<String>,
    vehiclePlate: MutableState<String>,
    garageState: State<CalendarUiState>,
    scope: LazyItemScope
) {
    Text(
        text = stringResource(R.string.booking_exit_time_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )

    // Both selectors have weight 1f, so they split the width left after the 20dp spacer equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the exit day honours enableOutDate, both for clicks and for the text field. The
        // exit time stays tappable even when the exit date is locked.
        // vehiclePlate carries the dialog's side ("EXIT" here, "ENTER" in timeSelectorItem), which
        // the calendar and time list read to store the pick.
        BookingDateTimeSelector(
            text = garageState.value.selectedDateExit,
            typeSelection = "DAY",
            modifier = Modifier.weight(1f).clip(
                RoundedCornerShape(15.dp)
            ).clickable(
                enabled = enableOutDate,
                onClick = {
                    isVisibleDialog.value = true
                    vehiclePlate.value = "EXIT"
                    timeType.value = "DAY"

                }
            ),
            enableTextField = enableOutDate
        )
        Spacer(modifier = Modifier.width(20.dp))

        BookingDateTimeSelector(
            text = garageState.value.selectedTimeExit,
            typeSelection = "TIME",
            modifier = Modifier.weight(1f).clip(
                RoundedCornerShape(15.dp)
            ).clickable(
                onClick = {
                    isVisibleDialog.value = true
                    vehiclePlate.value = "EXIT"
                    timeType.value = "TIME"

                }
            )
        )
    }
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * Entry counterpart of exitTimeItem, reading selectedDateEnter and selectedTimeEnter. Unlike the
 * exit day, both entry selectors are always clickable, and a tap writes "ENTER" as the side.
 */
@Composable
fun timeSelectorItem(
    isVisibleDialog: MutableState<Boolean>,
    timeType: MutableState<String>,
    vehiclePlate: MutableState<String>,
    garageState: State<CalendarUiState>,
    scope: LazyItemScope
) {
    Text(
        text = stringResource(R.string.booking_entry_time_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BookingDateTimeSelector(
            text = garageState.value.selectedDateEnter,
            typeSelection = "DAY",
            modifier = Modifier.weight(1f).clip(
                RoundedCornerShape(15.dp)
            ).clickable(
                onClick = {
                    isVisibleDialog.value = true
                    vehiclePlate.value = "ENTER"
                    timeType.value = "DAY"

                }
            ),
        )
        Spacer(modifier = Modifier.width(20.dp))

        BookingDateTimeSelector(
            text = garageState.value.selectedTimeEnter,
            typeSelection = "TIME",
            modifier = Modifier.weight(1f).clip(
                RoundedCornerShape(15.dp)
            ).clickable(
                onClick = {
                    isVisibleDialog.value = true
                    vehiclePlate.value = "ENTER"
                    timeType.value = "TIME"
                }
            ),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Dialog body, chosen by timeType.value. Any value other than "DAY" or "TIME", such as the initial
 * empty string, leaves the Surface empty.
 */
@Composable
fun dateTimeDialogContent(
    modifier: Modifier,
    item: BookingAvailabilityItem?,
    calendarViewModel: CalendarViewModel,
    enableOutDate: Boolean,
    timeType: MutableState<String>,
    vehiclePlate: MutableState<String>,
    isVisibleDialog: MutableState<Boolean>
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = AppTheme.colors.surface
    ) {

        when (timeType.value) {
            "DAY" -> {

                // The special dates and finish date follow the same rule as calendarPagerItem: the
                // last entry of item.dates sets the finish date, with item.date as the fallback.
                // No initial date is passed here.
                var garageFinishDate: String? = item?.date?.finishDateTime
                var dateSpecial = mutableListOf<String>()

                item?.dates?.let { dates ->


                    dates.forEach {
                        it.date?.let { date ->
                            dateSpecial.add(date)
                        }

                        garageFinishDate = it.finishDateTime
                    }

                }

                // The current side is passed positionally as the first argument.
                CustomCalendarPager(
                    vehiclePlate.value,
                    dateSpecial,
                    finishDate = garageFinishDate,
                    calendarViewModel = calendarViewModel,
                    onDateSelected = remember(calendarViewModel, enableOutDate) {
                        // The handler is remembered with calendarViewModel and enableOutDate as
                        // keys. vehiclePlate and isVisibleDialog go in as state holders rather
                        // than values. BookingDateTimeScreen remembers them, so their identity
                        // stays fixed and they need not be keys.
                        MonthKeyboardHandler(
                            calendarViewModel,
                            enableOutDate,
                            vehiclePlate,
                            isVisibleDialog,
                            6
                        ) as (Any?) -> Any?
                    }
                )
            }

            "TIME" -> {
                // The list content is remembered with calendarViewModel and item as keys. The side
                // and dialog flag are again passed as holders.
                LazyColumn(
                    contentPadding = PaddingValues(vertical = 10.dp),
                    content = remember(calendarViewModel, item) {
                        ScreenLambda(
                            22, calendarViewModel,
                            item,
                            vehiclePlate,
                            isVisibleDialog,
                            false
                        ) as LazyListScope.() -> Unit
                    }
                )
            }

        }
    }
}

/**
 * Date-and-time screen that owns the dialog state. enableOutDate is false when item is null or its
 * calendarType is null, not only for "TIME_INTERVAL_DATE".
 */
@Composable
fun BookingDateTimeScreen(
    item: BookingAvailabilityItem?,
    calendarViewModel: CalendarViewModel,
    bottomPadding: Int = 0
) {
    // collectAsState subscribes to readOnlyState. Items that read garageState.value recompose when
    // the view model emits a new CalendarUiState.
    val garageState = calendarViewModel.readOnlyState.collectAsState()
    val isVisibleDialog = remember { mutableStateOf(false) }
    val timeType = remember { mutableStateOf("") }
    val vehiclePlate = remember { mutableStateOf("") }
    // The exit date can only be changed when the item is not a time-interval booking
    val enableOutDate = item?.calendarType?.let { it != "TIME_INTERVAL_DATE" } ?: false
    // Keys are item, garageState, enableOutDate and bottomPadding. The three dialog holders keep a
    // fixed identity, so they are passed without being keys.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp),
        content = remember(item, garageState, enableOutDate, bottomPadding) {
            BookingAvailabilityListBuilder(
                item, isVisibleDialog,
                timeType, vehiclePlate,
                garageState, enableOutDate,
                bottomPadding
            )
        }
    )

    // The Dialog is composed only while the flag is true. Dismissing sets the flag to false, which
    // removes the Dialog on the next recomposition.
    if (isVisibleDialog.value) {
        // The time list gets a narrow box, 130dp wide and at most 250dp tall. The calendar takes
        // the full dialog width.
        val floatArr = if (timeType.value == "TIME") {
            Modifier
                .width(130.dp)
                .heightIn(min = 0.dp, max = 250.dp)
        } else {
            Modifier
                .fillMaxWidth()
        }
        Dialog(
            onDismissRequest = {
                isVisibleDialog.value = false
            },
            content = {
                dateTimeDialogContent(
                    floatArr,
                    item,
                    calendarViewModel,
                    enableOutDate,
                    timeType,
                    vehiclePlate,
                    isVisibleDialog
                )
            }
        )
    }
}
