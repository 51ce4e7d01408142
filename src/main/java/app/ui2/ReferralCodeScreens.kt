/*
 * Draws a referral screen: a full-screen box holding a lazy list and a bottom-aligned overlay with
 * a share button and a terms link. The overlay measures itself and writes its size into shared
 * state. The list's only item reads that state and becomes a spacer as tall as the overlay plus
 * 20dp, so the list can scroll clear of the overlay. Both clickable elements wrap the optional
 * onCopy callback in a CallbackInvoker, each with its own number.
 */
package app.ui2

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fuel.ui.CallbackInvoker
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.RoundButton
import br.com.jalravo.bhz.R

@Composable
fun ReferralCodeView(
    onCopy: ((String) -> Unit)? = null
) {
    // Holds the overlay size in pixels. It starts at zero, so the first frame's spacer is only
    // 20dp tall until onSizeChanged reports.
    var state by remember { mutableStateOf(IntSize.Zero) }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(
            AppTheme.colors.background
        ),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            content = remember {
                {
                    // The content lambda is remembered without keys, yet it still follows resizes.
                    // It passes a reader lambda that reads the state when the spacer composes, not
                    // a captured value.
                    item {
                        invokeSpacerItem(
                            state = { state },
                            scope = this
                        )
                    }
                }
            }
        )

        // onSizeChanged runs after layout whenever the overlay's pixel size changes. Writing state
        // there recomposes the spacer, whose height does not feed back into the overlay's size, so
        // the update does not loop.
        val overlayModifier = Modifier
            .background(AppColors.overlay.copy(alpha = 0.8f))
            .align(Alignment.BottomCenter)
            .onSizeChanged {
                state = it
            }

        Column(
            modifier = overlayModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.dp
                        ),
                    text = stringResource(R.string.referral_button),
                    iconRes = R.drawable.ic_share_toolbar,
                    style = "BRAND",
                    size = "LARGE",
                    weight = FontWeight.Bold,
                    shadow = 0.dp,
                    click = remember(onCopy) {
                        // Keyed on onCopy, so a new callback builds a new invoker. The number 21
                        // is passed to CallbackInvoker unchanged.
                        val invoker = CallbackInvoker(onCopy, 21)
                        val click: () -> Unit = { invoker.invoke() }
                        click
                    }
                )
                HtmlText(
                    text = stringResource(R.string.global_terms_of_use_link),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    maxLines = 1,
                    color = AppTheme.colors.linkText,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 30.dp,
                            bottom = 10.dp
                        )
                        .clickable(
                            onClick = remember(onCopy) {
                                // Same pattern as the share button, with 22 instead of 21 and also
                                // keyed on onCopy.
                                val invoker = CallbackInvoker(onCopy, 22)
                                val click: () -> Unit = { invoker.invoke() }
                                click
                            }
                        )
                )
                // This 40dp spacer counts toward the measured overlay height, so it also lengthens
                // the list spacer.
                Spacer(modifier = Modifier.height(40.dp))
            }


        }

    }
}

@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun ReferralCodePreview() {
    // Renders with onCopy null, so both click handlers wrap a null callback.
    ReferralCodeView()
}

// Leaves room at the end of the list for the overlay drawn over its bottom.
@Composable
internal fun invokeSpacerItem(
    state: () -> IntSize,
    scope: LazyItemScope
) {
    val localDensity = LocalDensity.current
    // Converts pixels to dp with the current density. For example, a 300px overlay at density 2.0
    // gives 150dp, and the spacer below is then 170dp tall.
    val height = with(localDensity) {
        state().height.toDp()
    }
    // A 1dp width is enough because only the height is used to make room for scrolling.
    Spacer(modifier = Modifier.size(1.dp, 20.dp + height))
}
