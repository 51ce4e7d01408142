/*
 * Shows a Compose confirmation screen after a booking is made. onCreate reads the booking id from
 * the launching intent and passes it down through themeContent, scaffoldContent and columnContent.
 * These nest the app theme, a scaffold with a toolbar, and a column of image, texts and a button.
 * The button sends the id to intoOrderDetails, which opens BookingTicketActivity under the same
 * extra key. Back presses from the system or from the toolbar arrow open the main screen instead
 * of returning to the previous one.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat

import app.ui2.BaseActivity
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.RoundButton
import app.ui3.ToolBar

import br.com.jalravo.bhz.R

class BookingConfirmationActivity : BaseActivity() {

    /**
     * These composables sit in the companion, outside the instance, so each one takes the activity
     * as a parameter to reach its methods.
     */
    companion object {
        @Composable
        private fun toolbarContent(activity: BookingConfirmationActivity) {
            // The transparent background lets the scaffold background show behind the toolbar. The
            // help action passes "PREBOOKING" as both arguments to openHelpCenter.
            ToolBar(
                title = stringResource(R.string.booking_title),
                titleColor = Color.Black,
                backgroundColor = Color.Transparent,
                onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                action = "HELP",
                onActionClick = { activity.openHelpCenter("PREBOOKING", "PREBOOKING") }
            )
        }

        @Composable
        private fun columnContent(
            activity: BookingConfirmationActivity,
            bookingId: Long,
            insets: PaddingValues
        ) {
            // The scaffold's padding values keep the column below the toolbar.
            Column(
                modifier = Modifier
                    .padding(insets),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                // This weighted spacer and the one after the description split the leftover height
                // equally, so the image and texts stay centred between the top gap and the button.
                Spacer(modifier = Modifier.weight(1f))

                // Image
                Image(
                    painter = painterResource(id = R.drawable.booking_confirmation_gfx),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )

                // Text
                Text(
                    text = stringResource(id = R.string.booking_ticket_confirmation_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 24.dp, 0.dp, 12.dp),
                    color = Color.Black,
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 40.sp
                )
                Text(
                    text = stringResource(id = R.string.booking_confirmation_description),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp
                )
                Spacer(modifier = Modifier.weight(1f))

                // Button
                Spacer(modifier = Modifier.height(16.dp))
                // The id reaching this click is whatever onCreate read, including -1 when the
                // extra was absent. The spacer below is 30dp plus the navigation bar inset. For
                // example, a 48dp bar gives 78dp, which keeps the button clear of the system bar.
                RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    click = { activity.intoOrderDetails(bookingId = bookingId) },
                    text = stringResource(id = R.string.booking_details_button),
                    style = "BLACK",
                    size = "EXTRA_LARGE"
                )

                // Spacer
                Spacer(
                    modifier = Modifier.height((30f + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value).dp)
                )
            }
        }

        @Composable
        private fun scaffoldContent(activity: BookingConfirmationActivity, bookingId: Long) {
            Scaffold(
                topBar = {
                    toolbarContent(activity = activity)
                },
                backgroundColor = AppColors.paletteColorY
            ) { paddingValues ->
                // Content
                columnContent(activity = activity, bookingId = bookingId, insets = paddingValues)
            }
        }

        @Composable
        private fun themeContent(activity: BookingConfirmationActivity, bookingId: Long) {
            AppTheme {
                scaffoldContent(activity = activity, bookingId = bookingId)
            }
        }
    }

    /**
     * The order here is: status bar styling, reading the extra, setting content, then registering
     * the back callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting isAppearanceLightStatusBars to true asks for dark status bar icons.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true

        // A missing extra yields -1L, which is passed on unchanged to the button and then to the
        // ticket screen.
        val bookingId = intent.getLongExtra("BOOKED_ID_EXTRA", -1L)
        setContent {
            themeContent(activity = this, bookingId = bookingId)
        }
        // This callback is tied to the activity's lifecycle. It replaces the default back
        // handling, which would finish the activity, with a jump to the main screen.
        onBackPressedDispatcher.addCallback(this) {
            openMainScreen()
        }
    }

    /** Opens the ticket of the booking just made. */
    fun intoOrderDetails(bookingId: Long) {
        // This uses the same "BOOKED_ID_EXTRA" key that onCreate reads, so the ticket screen
        // receives the id under the name this screen was given.
        startActivity(Intent(this, BookingTicketActivity::class.java).putExtra("BOOKED_ID_EXTRA", bookingId))
    }
}
