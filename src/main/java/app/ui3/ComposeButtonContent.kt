/*
 * Lays out a gray Surface that holds a column of sample buttons: one FormButton and several
 * RoundButton calls that differ in text, style, size, icon and corner radius. surfaceContent only
 * wraps buttonsContent in that background, and every onClick is an empty lambda, so pressing a
 * button does nothing.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import app.theme.AppColors

@Composable
fun surfaceContent() {
    Surface(
        modifier = Modifier,
        color = Color.Gray
    ) {
        buttonsContent()
    }
}

@Composable
fun buttonsContent() {
    // Items stack from the top and align to the start edge. The space value puts 30dp between
    // consecutive buttons, except the last two RoundButton calls, which sit directly one after the
    // other.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val space = 30.dp
        val button1 = Modifier.fillMaxWidth()

        // FormButton takes its color as a packed ARGB Int, which is why toArgb is called on the
        // Compose Color. The button is shown disabled and in its loading state.
        FormButton(
            onClick = {},
            text = "INICIAR",
            color = AppColors.formButtonColor.toArgb(),
            enabled = false,
            loading = true
        )
        Spacer(modifier = Modifier.height(space))
        val button2 = Modifier.fillMaxWidth()

        // Only the first two RoundButton calls stretch to full width through button1 and button2;
        // the rest pass a bare Modifier. Style and size are passed as plain strings.
        RoundButton(
            modifier = button1,
            onClick = {},
            text = "INICIAR",
            style = "BRAND_SECONDARY",
            size = "MEDIUM"
        )
        Spacer(modifier = Modifier.height(space))
        RoundButton(
            modifier = button2,
            onClick = {},
            text = "INICIAR",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            iconButton = Icons.Default.Share
        )
        Spacer(modifier = Modifier.height(space))
        RoundButton(
            modifier = Modifier,
            onClick = {},
            text = "DESCONTO",
            style = "SECONDARY",
            size = "MEDIUM")
        Spacer(modifier = Modifier.height(space))
        RoundButton(
            modifier = Modifier,
            onClick = {},
            text = "VER ROTA",
            style = "LIGHT_SECONDARY",
            size = "MEDIUM")
        Spacer(modifier = Modifier.height(space))
        RoundButton(
            modifier = Modifier,
            onClick = {},
            text = "VER ROTA",
            style = "BRAND",
            size = "MEDIUM")
        Spacer(modifier = Modifier.height(space))
        RoundButton(
            modifier = Modifier,
            onClick = {},
            text = "VER ROTA",
            style = "BRAND_STROKE",
            size = "MEDIUM")
        // This call matches the previous one except that it uses SMALL and sets cornerRadius to
        // 0dp.
        RoundButton(
            modifier = Modifier,
            onClick = {},
            text = "VER ROTA",
            style = "BRAND_STROKE",
            size = "SMALL",
        cornerRadius = 0.dp)
    }
}
