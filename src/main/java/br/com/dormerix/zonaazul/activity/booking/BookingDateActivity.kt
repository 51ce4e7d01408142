/*
 * An Android activity that shows a booking calendar for one availability item received through its
 * intent, then hands the user's choice to a shared CalendarViewModel for validation. onCreate
 * reads the extras, works out the title and calendar type, sets the analytics screen name and only
 * then calls setContent. The companion's composables build a scaffold: a toolbar with back and
 * help, a body that picks a date or date-time screen by calendar type, and a bottom confirm button
 * whose measured height is passed back to that screen. onResume reports the screen name each time
 * the activity comes back.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.analytics.AnalyticsTracker
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.ToolBar
import app.booking.calendar.CalendarViewModel

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

import booking.ui.BookingBaseActivity
import booking.ui.BookingDateScreen
import booking.ui.BookingDateTimeScreen

import java.text.ParseException
import java.util.Calendar

class BookingDateActivity : BookingBaseActivity(0) {

    private var title: String? = null
    private var type: String? = null
    /**
     * Picks both the screen and the analytics name. "DATE" and "FIXED" show the date screen,
     * "DATETIME" and "TIME_INTERVAL_DATE" the date-time screen, and any other value or null shows
     * no calendar, only the confirm bar.
     */
    var calendarType: String? = null
    /**
     * Kept as Compose state so the screens read it during composition; it is filled in onCreate
     * before setContent, so the first frame already holds the intent's item or null.
     */
    val selectedItem: MutableState<BookingAvailabilityItem?> = mutableStateOf(null)

    companion object {

        @JvmStatic
        fun buildBookingDate(date: String?, time: String?, isLastTime: Boolean): String? {
            // Only an empty string returns null early; a null date still goes on to the parser.
            if (date != null && date.isEmpty()) return null

            val calendar = Calendar.getInstance()
            try {
                calendar.time = PriceFormatter.parseIsoDate(date)
                if (isLastTime) {
                    // With isLastTime the offset is counted from the parsed moment plus one day,
                    // so time "00:00" gives exactly that next-day moment.
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                if (!time.isNullOrEmpty()) {
                    val timeSplit = time.split(":")
                    val hour = timeSplit[0].toInt()
                    val minutes = timeSplit[1].toInt()
                    // Seconds are optional: "08:15" adds 8 h, 15 min and 0 s, while "08:15:30"
                    // adds 30 s more.
                    val seconds = if (timeSplit.size == 3) timeSplit[2].toInt() else 0
                    calendar.add(Calendar.HOUR, hour)
                    calendar.add(Calendar.MINUTE, minutes)
                    calendar.add(Calendar.SECOND, seconds)
                }
            } catch (e: ParseException) {
                // On a parse failure the calendar keeps the current moment, so a formatted string
                // is still returned, not null.
                e.printStackTrace()
            }
            return PriceFormatter.formatIsoUtc(calendar.time)
        }

        @Composable
        private fun screenContent(activity: BookingDateActivity) {
            // The scaffold's inner padding is handed to bodyContent so the body is laid out below
            // the toolbar.
            Scaffold(
                backgroundColor = AppTheme.colors.contentTertiary,
                topBar = { toolbarContent(activity) },
                content = {
                    bodyContent(activity, it)
                }
            )
        }

        @Composable
        private fun toolbarContent(activity: BookingDateActivity) {
            // Back goes through onBackPressed; the help action opens HelpCenterActivity on top of
            // this one.
            ToolBar(
                title = activity.title,
                onBackClick = { activity.onBackPressed() },
                action = "HELP",
                onActionClick = {
                    activity.startActivity(
                        Intent(
                            activity,
                            HelpCenterActivity::class.java
                        )
                    )
                }
            )
        }

        @Composable
        private fun bodyContent(activity: BookingDateActivity, innerPadding: PaddingValues) {
            // The same model instance is read by the calendar screen and by the confirm button, so
            // selections made in the screen decide whether the button is enabled.
            val calendarViewModel: CalendarViewModel = viewModel()
            // Holds the measured size of the bottom bar. It starts at zero, so the screen first
            // gets height 0 until onSizeChanged reports the real size.
            val calendarSizeByteArray = remember { mutableStateOf(IntSize.Zero) }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = innerPadding)
            ) {
                // The screens get the height of the bottom bar so their content can leave room for it
                when (activity.calendarType) {
                    "DATE", "FIXED" -> {
                        BookingDateScreen(
                            activity.selectedItem.value,
                            calendarViewModel,
                            calendarSizeByteArray.value.height,
                        )
                    }
                    "DATETIME", "TIME_INTERVAL_DATE" -> {
                        BookingDateTimeScreen(
                            activity.selectedItem.value,
                            calendarViewModel,
                            calendarSizeByteArray.value.height,
                        )
                    }
                }
                // Only "DATETIME" needs enter and exit dates and times; every other type,
                // "TIME_INTERVAL_DATE" included, needs just the enter date.
                val isActionBottomActive = if (activity.calendarType == "DATETIME") {
                    calendarViewModel.selectedDateEnter.isNotEmpty() && calendarViewModel.selectedTimeEnter.isNotEmpty() && calendarViewModel.selectedDateExit.isNotEmpty() && calendarViewModel.selectedTimeExit.isNotEmpty()
                } else {
                    calendarViewModel.selectedDateEnter.isNotEmpty()
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged {
                            // Writing the new size recomposes the screen above with a height that
                            // covers the button, its 40 dp padding and the navigation bar inset.
                            calendarSizeByteArray.value = it
                        }
                        .align(Alignment.BottomCenter)
                        .background(AppTheme.colors.contentTertiary.copy(alpha = 0.8f)),
                    contentAlignment = Alignment.Center
                ) {
                    RoundButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                end = 20.dp,
                                bottom = 40.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            )
                            .align(Alignment.Center),
                        text = stringResource(id = R.string.global_confirm),
                        enabled = isActionBottomActive,
                        style = "BRAND_SECONDARY",
                        size = "LARGE",
                    ) {
                        // Loading is switched on before validateBooking runs, and the same
                        // loadingState is passed in so the model can switch it off again.
                        if (calendarViewModel.selectedDateEnter.isNotEmpty()) {
                            activity.loadingState.value = true
                            calendarViewModel.validateBooking(
                                activity.loadingState,
                                activity.selectedItem.value,
                                activity
                            )
                        }
                    }
                }
            }

            // Shows the loading overlay from the same loadingState that the confirm button sets to
            // true.
            LoadingViewCompose(activity.loadingState)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        type = intent.getStringExtra("TYPE")
        title = intent.getStringExtra("TITLE")


        // From API 33 the typed getParcelableExtra is used; older versions fall back to the
        // untyped call. In both cases a missing "FEATURE" extra leaves the item null.
        selectedItem.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "FEATURE",
                BookingAvailabilityItem::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FEATURE")
        }

        // The fallback applies only when TITLE is null or empty and TYPE is absent: airports and
        // parks get fixed strings, and other items use their place. When TYPE is present, the
        // given title is kept even if it is empty.
        title = if (title.isNullOrEmpty() && type == null) {
            when (selectedItem.value?.type) {
                "AIRPORT" -> getString(R.string.booking_airports_title)
                "PARK" -> getString(R.string.booking_parks_title)
                else -> selectedItem.value?.place
            }
        } else {
            title
        }

        // Taken from the item, so a missing item leaves it null, which shows no calendar and uses
        // the default screen name.
        calendarType = selectedItem.value?.calendarType

        // screenName is set here and sent on every onResume, so it must be ready before the first
        // resume.
        screenName = when (calendarType) {
            "DATETIME" -> AnalyticsTracker.screenName(
                null,
                R.string.screen_prebooking_event_datetime,
                this
            )
            "TIME_INTERVAL_DATE" -> AnalyticsTracker.screenName(
                null,
                R.string.screen_prebooking_event_datetime_interval,
                this
            )
            else -> AnalyticsTracker.screenName(null, R.string.screen_prebooking_calendar, this)
        }

        Log.i(
            "BOOKING>>",
            "type: $type - bookingType: ${selectedItem.value?.type} - calendarType: ${selectedItem.value?.calendarType}"
        )
        // Called last so the first composition sees title, calendarType and selectedItem already
        // set.
        setContent {
            screenContent(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when the user returns from the help center, so the same
        // screen name is reported again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
