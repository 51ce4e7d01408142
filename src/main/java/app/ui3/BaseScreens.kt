/*
 * Wraps a screen in a Material modal bottom sheet layout with a Scaffold inside, so callers supply
 * only the top bar, the sheet body and the main content. The sheet shows the ic_sheet_line image
 * centred above the caller's sheet content and rounds its top corners. While the keyboard is open,
 * IME padding lifts the whole layout. Otherwise, a spacer keeps the sheet clear of the navigation
 * bar.
 */
package app.ui3

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.MainTheme
import app.insets.SpacerUtil
import br.com.jalravo.bhz.R

/**
 * The caller owns sheetState, so it decides when the sheet opens or hides. Setting
 * sheetGesturesEnabled to false stops the sheet from being dragged.
 */
@Composable
fun ScreenWithModalBottomSheet(
    sheetState: ModalBottomSheetState,
    backgroundColor: Color = Color.Transparent,
    sheetGesturesEnabled: Boolean = true,
    topBar: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Read once per composition and used twice: as outer padding and as the test for the spacer
    // below. The bottom value is non-zero only while the keyboard takes space.
    val insetsPadding = WindowInsets.ime.asPaddingValues()
    MaterialTheme {
        ModalBottomSheetLayout(
            sheetContent = {
                Image(
                    painter = painterResource(R.drawable.ic_sheet_line),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 15.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.None
                )
                sheetContent()
                // Without an IME inset, keep the sheet clear of the navigation bar
                if (insetsPadding.calculateBottomPadding() == 0.dp) {
                    // With the keyboard open, the outer IME padding already raises the sheet.
                    // Adding the navigation bar height as well would leave an extra gap under the
                    // sheet content.
                    Spacer(Modifier.height(SpacerUtil.navigationBarBottomPadding(WindowInsets)))
                }
            },
            modifier = Modifier.padding(insetsPadding),
            sheetState = sheetState,
            sheetGesturesEnabled = sheetGesturesEnabled,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = AppTheme.colors.stateH,
        ) {
            // Taking insets from the navigation bars makes the padding handed to content include
            // the bottom bar. Content must apply it or it will sit under the bar.
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                topBar = { topBar() },
                backgroundColor = backgroundColor,
            ) {
                // The padding passed here combines the top bar height with the navigation bar
                // insets.
                content(it)
            }
        }
    }
}

/**
 * The theme block is empty, so the preview shows only the dark background.
 */
@Preview(name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun BaseScreenPreview() {
    MainTheme {
    }
}
