/*
 * Shows a screen that holds no state: a centered column with a bold title, a message and a
 * full-width button. The button passes its click straight to the caller's callback, so the host
 * decides where "home" is.
 */
package clubeview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R

/**
 * Thank-you screen shown after the club membership is requested, with one button back to the
 * start.
 */
@Composable
fun ClubeThankYouView(onBackToHomeClickAction: () -> Unit) {
    // fillMaxSize with Arrangement.Center puts the whole group in the middle of the screen, and
    // the 24 dp padding keeps the text and the button off the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center centers each wrapped line of a long title; the column's alignment
        // centers only the text block.
        Text(
            text = stringResource(id = R.string.clube_thank_you_title),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // 12 dp separates the title from the message.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.clube_thank_you_message),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // A larger 32 dp gap sets the button apart from the text above it.
        Spacer(modifier = Modifier.height(32.dp))
        Button(
            onClick = onBackToHomeClickAction,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 11 dp vertical padding sits inside the button, so the button grows by 22 dp over
            // its default height.
            Text(
                text = stringResource(id = R.string.clube_back_to_home),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(vertical = 11.dp)
            )
        }
    }
}
