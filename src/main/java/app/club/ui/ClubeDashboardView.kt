/*
 * Shows the club dashboard from one ViewState: a headline and a message, then either a bold note
 * (when state.isSubscribed is true) or a full-width subscribe button, and always a link to the
 * discounts. Taps are not handled here; they go to the two callbacks the caller passes. The view
 * keeps no state of its own except its scroll position, so it redraws whenever the caller passes a
 * new state.
 */
package app.club.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.club.ViewState
import br.com.jalravo.bhz.R

/**
 * Club dashboard: the club's pitch, the subscribe button (or a note when the user already
 * subscribed) and the link to all discounts; failures open the error screen instead.
 * [content] is the variant of the screen the user was sent to; every variant shows this same
 * content.
 */
@Composable
fun ClubeDashboardView(
    state: ViewState,
    content: String = "FAKE_DOOR_A",
    onAssignClick: () -> Unit,
    onClickDiscounts: () -> Unit
) {
    // verticalScroll comes before padding, so the 20dp padding sits inside the scrolled content.
    // The padding scrolls with the text, and the button and link stay reachable on short screens
    // or with large fonts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(id = R.string.clube_dashboard_headline),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.clube_dashboard_message),
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // This is the only branch on the state. A subscribed user gets the note instead of the
        // button, so onAssignClick cannot be triggered from this screen once isSubscribed is true.
        if (state.isSubscribed) {
            Text(
                text = stringResource(id = R.string.clube_subscribed_message),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            // The button's background is set to white. Its label sets its own text color below.
            Button(
                onClick = onAssignClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
            ) {
                Text(
                    text = stringResource(id = R.string.clube_subscribe_button),
                    color = Color(0xFF1A47D8),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }
        }
        // The spacer and the discounts link sit outside the if, so they show in both branches.
        Spacer(modifier = Modifier.height(8.dp))
        // The link takes the full width, so the whole row responds to taps, not just the
        // underlined text.
        TextButton(onClick = onClickDiscounts, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.clube_see_all_discounts),
                fontSize = 16.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
