/*
 * Draws the booking date picker as one month per pager page, along with the date or time box of
 * the booking form. The private helpers reduce API strings and Calendars to "yyyy-MM-dd" keys and
 * to Calendars set at local midnight. Special dates and the selected day are matched by key. The
 * start and finish range is checked by comparing midnight Calendars, so every check works at
 * whole-day precision. The start day, allowed set and page count are recomputed on each
 * composition, while today, the selection state and the tap handler are remembered.
 */
package app.booking.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fuel.ui.ScreenLambda
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The "yyyy-MM-dd" part of an API date ("2024-03-05T00:00:00Z" gives "2024-03-05"). */
private fun dayKey(value: String?): String? = value?.substringBefore("T")?.takeIf { it.length == 10 }

/**
 * Calendar.MONTH is zero-based, hence the + 1. Locale.ROOT keeps ASCII digits, so these keys match
 * the ones cut from API strings whatever the device locale is.
 */
private fun dayKey(calendar: Calendar): String =
    String.format(Locale.ROOT, "%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

/** Midnight of the given "yyyy-MM-dd..." day, or null when it cannot be read. */
private fun parseDay(value: String?): Calendar? {
    // Any value whose date part is not exactly 10 characters, such as "2024-3-5", gives null here.
    val key = dayKey(value) ?: return null
    val date = try {
        // Non-lenient parsing rejects impossible days such as "2024-02-30" instead of rolling them
        // into the next month.
        SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { isLenient = false }.parse(key)
    } catch (e: Exception) {
        // A failed parse and a null result both end as a null return.
        null
    } ?: return null
    return Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * Month calendar of the booking date screens, one month per page from the month of [initialDate]
 * (today when null) to the month of [finishDate] (twelve months when null). When [specialDates] is
 * not empty only those days can be picked; otherwise any day from the start day (never before
 * today) to [finishDate]. A pick is stored in [calendarViewModel] as the entry or exit date by
 * [selectedType] ("ENTER"/"EXIT"; the date-only screen passes none: its pick is the entry date)
 * and handed to [onDateSelected] as "yyyy-MM-ddT00:00:00Z" (ScreenLambda kind 25).
 */
@Composable
fun CustomCalendarPager(
    selectedType: String? = "ENTER",
    specialDates: List<String>,
    initialDate: String? = null,
    finishDate: String? = null,
    calendarViewModel: CalendarViewModel,
    onDateSelected: ((Any?) -> Any?)? = null,
) {
    // Today is formatted to a key and parsed back, which drops the current time and leaves
    // midnight. The !! relies on that key always being 10 characters and valid.
    val today = remember { parseDay(dayKey(Calendar.getInstance()))!! }
    // An initialDate on or before today falls back to today. Both values are at midnight, so a
    // date equal to today is not after it.
    val start = parseDay(initialDate)?.takeIf { it.after(today) } ?: today
    val finish = parseDay(finishDate)
    val allowed = specialDates.mapNotNull { dayKey(it) }.toSet()
    // Month difference, counting both ends. From start 2024-11 to finish 2025-02: (1 × 12) + 1 −
    // 10 + 1 = 4 pages. A finish before the start still gives one page.
    val monthCount = if (finish != null) {
        ((finish.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 +
            finish.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1).coerceAtLeast(1)
    } else {
        12
    }
    // The selected circle reads this state. It only lights up once something stores a Calendar in
    // it, and this state is handed to ScreenLambda.
    val selectedDateState: MutableState<Any?> = remember { mutableStateOf(null) }
    // The handler is rebuilt only when the view model, the type or the callback changes. The
    // selection state itself survives those rebuilds.
    val onDayClick = remember(calendarViewModel, selectedType, onDateSelected) {
        ScreenLambda(selectedDateState, calendarViewModel, selectedType, onDateSelected)
    }
    val pagerState = rememberPagerState { monthCount }
    // The format is remembered with the locale in use at first composition.
    val monthFormat = remember { SimpleDateFormat("MMMM yyyy", Locale.getDefault()) }

    // Day 1 is set before adding months, so the DAY_OF_WEEK read below is the weekday of the 1st.
    // The clone keeps start's midnight time for the day comparisons.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
        val month = (start.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, page)
        }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
            Text(
                text = monthFormat.format(month.time).replaceFirstChar { it.titlecase(Locale.getDefault()) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // Sunday-first headers, in the same column order that leading assumes.
                listOf("D", "S", "T", "Q", "Q", "S", "S").forEach { weekDay ->
                    Text(
                        text = weekDay,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.height(5.dp))
            // Leading blanks put day 1 under its weekday (Sunday first).
            val leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
            val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Ceiling of cells / 7. For a 31-day month starting on a Wednesday, leading = 3 and
            // weeks = (3 + 31 + 6) / 7 = 5.
            val weeks = (leading + days + 6) / 7
            for (week in 0 until weeks) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (column in 0 until 7) {
                        // Cells before day 1 or after the last day get numbers outside 1..days and
                        // stay empty. With leading = 3, the first cell is 0 − 3 + 1 = −2.
                        val dayNumber = week * 7 + column - leading + 1
                        Box(
                            modifier = Modifier.weight(1f).aspectRatio(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            if (dayNumber in 1..days) {
                                // The day keeps midnight, so the finish day equals finish and
                                // stays enabled.
                                val day = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, dayNumber) }
                                val key = dayKey(day)
                                // When special dates exist, the start and finish range is not
                                // applied at all; only membership in the set counts.
                                val enabled = if (allowed.isNotEmpty()) {
                                    key in allowed
                                } else {
                                    !day.before(start) && (finish == null || !day.after(finish))
                                }
                                // Selection is matched by day key, so the time of day stored in
                                // the Calendar does not matter.
                                val selected = (selectedDateState.value as? Calendar)?.let { dayKey(it) == key } == true
                                // A disabled day cannot be tapped and is drawn at 30% opacity.
                                // Clickable comes before padding, so the whole 36dp circle is the
                                // tap target.
                                Text(
                                    text = dayNumber.toString(),
                                    modifier = Modifier
                                        .size(36.dp)
                                        .background(if (selected) AppColors.brand else Color.Transparent, CircleShape)
                                        .clickable(enabled = enabled) { onDayClick.invoke(day) }
                                        .padding(top = 8.dp)
                                        .alpha(if (enabled) 1f else 0.3f),
                                    color = if (selected) Color.White else AppTheme.colors.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One box of the booking date/time row: a "DAY" box shows the chosen date ("2024-03-05T..." as
 * 05/03/2024) with a calendar icon, a "TIME" box the chosen time with a clock icon; empty boxes
 * show "Data" or "Hora". A box whose text field is disabled ([enableTextField] false) is dimmed.
 */
@Composable
fun BookingDateTimeSelector(
    text: String?,
    typeSelection: String,
    modifier: Modifier = Modifier,
    enableTextField: Boolean = true,
) {
    // Any typeSelection other than "DAY" is treated as a time box.
    val isDay = typeSelection == "DAY"
    val shown = if (isDay) {
        // Text that does not start with a valid 10-character date part shows the "Data"
        // placeholder. Times are shown exactly as given, and only an empty or null time shows
        // "Hora".
        dayKey(text)?.let { key -> key.split("-").let { "${it[2]}/${it[1]}/${it[0]}" } }
    } else {
        text?.takeIf { it.isNotEmpty() }
    }
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface, RoundedCornerShape(15.dp))
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .alpha(if (enableTextField) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = shown ?: if (isDay) "Data" else "Hora",
            modifier = Modifier.weight(1f),
            color = if (shown != null) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.width(10.dp))
        // The icon is tinted with the secondary text color. SrcIn keeps the drawable's shape and
        // replaces its colors.
        Image(
            painter = painterResource(if (isDay) R.drawable.field_calendar else R.drawable.ic_clock),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary, BlendMode.SrcIn)
        )
    }
}
