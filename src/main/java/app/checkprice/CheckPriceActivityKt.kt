/*
 * Renders a vehicle-report offer from an optional CheckPrice: a scrolling list shows the image,
 * title, text and disclaimer, each only when its field is non-null, under a translucent bottom bar
 * that holds a button. The bar writes its measured size into shared state, and the list's last
 * spacer reads that height so the final items can scroll out from under the overlay. The button
 * uses buttonTitle, or a string resource when it is null, and calls onClick only if one was given.
 * Previews draw the screen in light and dark mode with sample text.
 */
@file:JvmName("CheckPriceActivityKt")

package app.checkprice

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
import coil.compose.rememberAsyncImagePainter
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.CheckPrice
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

/**
 * Draws the screen once with night mode off and once with it on, using a fixed sample CheckPrice
 * and no click handler.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun CheckPricePreview() {
    CheckPriceScreen(
        modifier = Modifier,
        price = CheckPrice(
            webviewUrl = "https://www.vehicle-report.example/servicos/consulta_restricoes",
            buttonTitle = "Consultar veículo",
            disclaimer = "Obs.: o pagamento deste serviço deve ser feito via Pix.",
            text = "Obtenha informações importantes como leilão, multas em aberto e muito mais.",
            title = "Relatório completo do seu veículo por apenas R$ 49,90",
        )
    )
}

/**
 * Every parameter is optional; with a null price, no content items are added, so only the trailing
 * spacer and the button with the default title appear.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CheckPriceScreen(
    modifier: Modifier = Modifier,
    price: CheckPrice? = null,
    onClick: (() -> Unit)? = null,
) {
    // Last measured size of the bottom bar; it starts at zero, so the trailing spacer is 0dp tall
    // until the first layout pass updates this state and triggers recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The returned suffix is used as the key into the image map below, choosing the URL for the
    // current screen density.
    val density = AppUtils.getDensitySuffix()
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxSize(),
    ) {
        // Supplying null here turns off the overscroll effect for the list inside.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                // Each of the four blocks adds an item only when its field is non-null, and their
                // order here fixes the order on screen: image, title, text, disclaimer.
                price?.image?.let { imgUrl ->
                    item {
                        Spacer(modifier = Modifier.height(30.dp))
                        // The image box is always 290dp high with Fit scaling, so any aspect ratio
                        // fits inside it without cropping.
                        Image(
                            painter = rememberAsyncImagePainter(imgUrl[density]),
                            contentDescription = "icon",
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(290.dp)
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
                price?.title?.let { title ->
                    item {
                        Text(
                            text = title,
                            color = AppTheme.colors.textPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 30.dp, bottom = 10.dp)
                        )
                    }
                }
                price?.text?.let { subtitle ->
                    item {
                        Text(
                            text = subtitle,
                            color = AppTheme.colors.textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp)
                        )
                    }
                }
                price?.disclaimer?.let { description ->
                    item {
                        Text(
                            text = description,
                            color = AppTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp)
                        )
                    }
                }
                // Leaves room below the list for the bottom button area
                item {
                    // Converts the bar's pixel height to dp so the list's end clears the overlay;
                    // for example, 180 px at a density of 2.0 becomes a 90dp spacer.
                    Spacer(
                        modifier = Modifier.size(
                            width = 1.dp,
                            height = with(LocalDensity.current) { size.height.toDp() })
                    )
                }
            }
        }
        // The bar is declared after the list inside the same Box, so it is drawn on top of it at
        // the bottom, over a background at 90% opacity.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background.copy(alpha = 0.9f))
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    size = it
                }
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        ) {
            // Style and size are passed to RoundButton as strings; the click lambda does nothing
            // when onClick is null.
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                text = price?.buttonTitle ?: stringResource(id = R.string.global_continue_button_title),
                style = "BRAND",
                size = "LARGE",
                shadow = 0.dp,
                click = { onClick?.invoke() },
            )
        }
    }
}
