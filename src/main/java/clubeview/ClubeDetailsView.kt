/*
 * Draws a vertically scrolling, padded column with a bold benefits title, the details message and
 * then one of two endings, picked by state.isSubscribed. The button only calls
 * contractModelAction, so the caller decides what subscribing does. When the caller recomposes
 * with a new state, the subscribed text replaces the button.
 */
package clubeview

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.club.ViewState
import br.com.jalravo.bhz.R

/**
 * Club benefits: what the club offers and, for a user who has not subscribed, the subscribe
 * button; failures open the error screen instead. [content] is the variant of the screen the user
 * was sent to; every variant shows this same content.
 */
@Composable
fun ClubeDetailsView(
    state: ViewState,
    content: String = "FAKE_DOOR_A",
    contractModelAction: () -> Unit
) {
    // verticalScroll comes before padding, so the 20 dp inset is inside the scrolling area and
    // moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(id = R.string.clube_benefits_title),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.clube_details_message),
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // A subscribed user sees only a confirmation line, so the subscribe action cannot be
        // started again from this screen.
        if (state.isSubscribed) {
            Text(
                text = stringResource(id = R.string.clube_subscribed_message),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            // The button has a fixed blue background and white label text. The 8 dp vertical
            // padding on the label makes the button taller than the default height.
            Button(
                onClick = contractModelAction,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF1A47D8))
            ) {
                Text(
                    text = stringResource(id = R.string.clube_subscribe_button),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }
        }
    }
}
