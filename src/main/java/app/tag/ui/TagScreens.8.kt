package app.tag.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.jalravo.bhz.R

object TagScreens {
    @Composable
    fun tagReleaseTextItem(text: String, subtext: String) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, bottom = 10.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )
        Text(
            text = subtext,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 30.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }

    @Composable
    fun tagReleaseSpacerItem(footerHeight: MutableState<IntSize>) {
        val density = LocalDensity.current
        // Pixels from onSizeChanged are turned into dp with the current density so the spacer
        // matches the footer's real height, e.g. 240 px at density 3.0 gives 80 dp, and the spacer
        // becomes 100 dp.
        val offsetY = with(density) { footerHeight.value.height.toDp() }
        Spacer(
            modifier = Modifier.size(width = 0.dp, height = 20.dp + offsetY)
        )
    }

    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagReleaseScreen(
        modifier: Modifier = Modifier,
        list: List<TagOrderVehicle>? = null,
        releaseTagSuccess: Boolean = true,
        callback: ((String, TagOrderVehicle?) -> Unit)? = null
    ) {
        // Only the first vehicle with selected == true is used, and a null selected counts as
        // unselected. A null or empty list leaves item null.
        val item = list?.firstOrNull { it.selected == true }

        val footerHeight = remember { mutableStateOf(IntSize.Zero) }

        val text = if (releaseTagSuccess) {
            "Liberação solicitada"
        } else {
            "Veículos com tags vinculadas"
        }

        val subtext = if (releaseTagSuccess) {
            "A solicitação foi feita para as placas:"
        } else {
            "Para liberar, envie o CRLV do veículo:"
        }

        // This value is used both as the side padding of the whole screen and as the button's top
        // padding.
        val horizontalPadding = 20
        Box (
            modifier = modifier
                .padding(horizontal = horizontalPadding.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn {
                item {
                    tagReleaseTextItem(text = text, subtext = subtext)
                }
                // A null list renders no rows but still shows the header and the trailing spacer.
                itemsIndexed(list.orEmpty()) { _, item ->
                    TagReleaseItem(
                        item = item,
                        isReleaseTagSuccess = releaseTagSuccess,
                        callback = callback
                    )
                }
                item {
                    // This trailing spacer lets the last row scroll above the translucent footer
                    // that overlaps the list; without it the final item would stay hidden behind
                    // the button.
                    tagReleaseSpacerItem(footerHeight = footerHeight)
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        color = AppTheme.colors.surface.copy(alpha = 0.8f)
                    )
                    .onSizeChanged { size ->
                        footerHeight.value = size
                    }) {
                val windowInsets = WindowInsets.navigationBars
                // The bottom navigation-bar inset is added to the button's bottom padding so the
                // button sits above the system bar.
                val bottomPadding = windowInsets.asPaddingValues().calculateBottomPadding()
                val buttonTitle = if (releaseTagSuccess) {
                    "Ir para Tag de pedágio"
                } else {
                    stringResource(R.string.global_continue_button_title)
                }

                val buttonStyle = if (releaseTagSuccess) {
                    "BRAND_STROKE"
                } else {
                    "BRAND"
                }

                val buttonSize = if (releaseTagSuccess) {
                    "LARGE"
                } else {
                    "EXTRA_LARGE"
                }

                // In the failure state the button stays disabled until some vehicle is selected;
                // in the success state it is always enabled.
                val buttonEnabled = item != null || releaseTagSuccess

                RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = horizontalPadding.dp, end = 0.dp, bottom = 30.dp + bottomPadding),
                    enabled = buttonEnabled,
                    text = buttonTitle,
                    style = buttonStyle,
                    size = buttonSize,
                    horizontalPadding = 0.dp,
                    onClick = {
                        callback?.invoke(
                            /* id = */ if (releaseTagSuccess) {
                                TagFragment.NAVIGATE_ID
                            } else {
                                VehiclesFragment.VEHICLES_CALLBACK_ID
                            },
                            null
                        )
                    }
                )
            }
        }

    }

}
