/*
 * Draws the welcome or thank-you screen currently published in shared state as a centered,
 * vertically scrolling column. Every piece comes from that screen object; the caller only decides
 * whether the button may appear and what it does.
 */
package app.ui.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.NewFormButton
import app.ui3.SharedUiState
import coil.compose.AsyncImage

/**
 * Body of a form's welcome or thank-you screen, the one published in
 * [GlobalScreenState.errorState]: its attachment image, title and description. With
 * [showButton] (and unless the screen turns its button off) a button with the screen's label
 * runs [onClick]. Nothing is drawn while no screen is published.
 */
@Composable
fun ValtaNexContent(showButton: Boolean = true, onClick: () -> Unit) {
    val screen = GlobalScreenState.errorState.value ?: return
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The spacer after the image sits inside this block, so a screen without an image link
        // starts with the title after the top gap only.
        screen.attachment?.href?.let { href ->
            AsyncImage(
                model = href,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        screen.title?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
        screen.properties?.description?.let {
            // The description works the same way: its 12dp gap exists only when there is text to
            // separate.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
        // Only an explicit false from the screen hides the button, as long as the caller passed
        // true; null properties or a null flag keep it.
        if (showButton && screen.properties?.showButton != false) {
            // A screen without a label of its own gets the shared next-button label.
            NewFormButton(
                text = screen.properties?.buttonText ?: SharedUiState.nextButtonLabel.value,
                onClick = onClick,
            )
        }
    }
}
