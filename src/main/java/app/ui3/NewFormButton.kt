package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import br.com.jalravo.bhz.R

/**
 * Whether the soft keyboard is showing, read from the IME inset; recomposes the caller when it
 * opens or closes.
 */
@Composable
fun keyboardAsState(): State<KeyboardState> {
    val opened = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(if (opened) KeyboardState.Opened else KeyboardState.Closed)
}

/**
 * Bottom button of the form screens. With the keyboard open it sits on top of the keyboard,
 * full width with square corners; otherwise it is a rounded button, padded 20 dp at the sides
 * ([isFullWidth]) or taking 90% of the width. [color] is a color resource for the background;
 * while [isLoading] a spinner replaces the text and clicks are ignored.
 */
@Composable
fun NewFormButton(
    modifier: Modifier = Modifier,
    text: String?,
    color: Int = R.color.brand_color,
    keyboardOpened: Boolean = false,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    isFullWidth: Boolean = true,
    textColor: Color = Color.White,
    onClick: () -> Unit,
) {
    val shape = if (keyboardOpened) RectangleShape else RoundedCornerShape(30.dp)
    val buttonModifier = if (keyboardOpened) {
        Modifier.fillMaxWidth().height(56.dp)
    } else {
        Modifier
            .fillMaxWidth(if (isFullWidth) 1f else 0.9f)
            .padding(horizontal = if (isFullWidth) 20.dp else 0.dp, vertical = 20.dp)
            .height(56.dp)
    }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Button(
            onClick = { if (!isLoading) onClick() },
            modifier = buttonModifier,
            enabled = enabled,
            shape = shape,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(color),
                contentColor = textColor,
                disabledBackgroundColor = AppColors.disabledBase
                    .copy(alpha = 0.2f)
                    .compositeOver(MaterialTheme.colors.background),
                disabledContentColor = textColor.copy(alpha = 0.6f),
            ),
        ) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = textColor, strokeWidth = 2.dp)
            } else {
                Text(text = text ?: "", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}
