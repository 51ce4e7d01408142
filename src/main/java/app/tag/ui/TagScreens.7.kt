package app.tag.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.VehicleItemsUI
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

/**
 * Composables of the toll tag screens.
 */
abstract class TagScreens {

    companion object {

        /**
         * Screen shown when the selected vehicle cannot get a toll tag.
         */
        @JvmStatic
        @Composable
        @Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
        @Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
        fun TagMissingVehicleScreen(
            vehicle: Vehicle? = null,
            onHeaderClick: (() -> Unit)? = null,
            onButtonClick: (() -> Unit)? = null
        ) {
            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val shape = RoundedCornerShape(20.dp)

                Spacer(modifier = Modifier.height(20.dp))

                // The modifier order matters: padding is applied first, so the background and the
                // clip cover only the inset area, and clipping before clickable keeps the ripple
                // inside the rounded shape. Tapping the header calls onHeaderClick, and with a
                // null callback the tap does nothing.
                VehicleItemsUI.HeaderVehicle(
                    modifier = Modifier.padding(horizontal = 20.dp).background(AppTheme.colors.stateH, shape).clip(shape).clickable(onClick = { onHeaderClick?.invoke() }),
                    vehicle = vehicle,
                    showEdit = true,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The clip to rounded top corners comes before both backgrounds, so the solid fill
                // and the gradient stay inside the rounded shape. The gradient is drawn over the
                // palette color and fades from opaque to fully transparent of the same hue,
                // centred at pixel offset (900, 200) with a radius of 1000 px. These are raw
                // pixels, not dp, so the glow lands in a different place on screens of different
                // density.
                Box (
                    modifier = Modifier

                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(AppColors.paletteColorUpperV0)
                        .background(Brush.radialGradient(
                            colors = listOf(Color(0xFF09B6F3), Color(0x0009B6F3)),
                            center = Offset(900f, 200f),
                            radius = 1000f
                        ))
                    ,
                    contentAlignment = Alignment.TopStart
                ){
                    val scrollState = rememberScrollState()

                    Column (
                        modifier = Modifier
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp, 20.dp, 20.dp,40.dp),
                            text = stringResource(R.string.toll_tag_dashboard_motorcycle),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            lineHeight = 32.sp,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Image(
                            modifier = Modifier
                                .height(105.dp)
                                .fillMaxWidth(),
                            painter = painterResource(id = R.drawable.ic_tag_dashboard),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )

                        Text(
                            modifier = Modifier
                                .padding(20.dp, 40.dp, 20.dp, 15.dp)
                                .fillMaxWidth(),
                            text = stringResource(R.string.toll_tag_dashboard_has_car),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            lineHeight = 26.sp,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // In inspection mode (previews) the text comes from a bundled string
                        // resource, because the remote config lookup through
                        // AppUtils.getConfigString is not reached there. At runtime the text is
                        // the "tag_request_highlight" config value, rendered as HTML.
                        HtmlText (
                            modifier = Modifier.padding(20.dp,0.dp, 20.dp,16.dp),
                            text = if(LocalInspectionMode.current) stringResource(R.string.toll_tag_dashboard_description) else AppUtils.getConfigString("tag_request_highlight"),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            lineHeight = 23.sp,
                            fontSize = 15.sp,
                        )

                        // The button stays transparent with white content. Its label comes from
                        // the shared TagUiSingletons.missingVehicleButtonContent, and tapping it
                        // calls onButtonClick, which does nothing when the callback is null.
                        TextButton(
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent,
                                contentColor = Color.White,
                                disabledBackgroundColor = Color.Transparent,
                                disabledContentColor = AppTheme.colors.stateE
                            ),
                            onClick = { onButtonClick?.invoke() },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            content = TagUiSingletons.missingVehicleButtonContent,
                        )

                        // This weight spacer sits inside a verticalScroll column, where the height
                        // is unbounded, so it cannot push the following content to the bottom of
                        // the screen.
                        Spacer(Modifier.weight(1f))

                        // Bottom padding equal to the navigation bar inset keeps the last content
                        // from being hidden under the system navigation bar when scrolled to the
                        // end.
                        Spacer (
                            modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        )
                    }
                }
            }
        }
    }
}
