/*
 * Holds Compose content for the electric recharging screen: a trace-route button label and two
 * list items, an image and the opening-hours title. Each one is exposed as a lambda with a
 * RowScope or LazyItemScope receiver, so callers can pass it straight in as the content slot of a
 * Row-based button or a lazy list item.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import br.com.jalravo.bhz.R
import java.util.Locale

object ElectricRechargingComposables {
    /**
     * The lambdas are created once with the object, so every caller shares the same instances.
     */
    val traceRouteLambda : @Composable (RowScope.() -> Unit) = { renderTraceRouteButton() }
    val imageItemLambda : @Composable (LazyItemScope.() -> Unit) = { renderImageItem() }
    val openingHoursLambda : @Composable (LazyItemScope.() -> Unit) = { renderOpeningHoursItem() }

    @Composable
    fun RowScope.renderTraceRouteButton() {
        Text(
            text = stringResource(id = R.string.trace_route_title).uppercase(Locale.ROOT),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

    @Composable
    fun LazyItemScope.renderImageItem() {
        // 30 dp of space above the image and 20 dp below it separate it from the neighbouring
        // items.
        Spacer(Modifier.height(30.dp))
        Image(
            painter = painterResource(R.drawable.electric_recharge_detail),
            contentDescription = "icon",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun LazyItemScope.renderOpeningHoursItem() {
        // Full width is needed so that TextAlign.Center centres the title across the whole item.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.opening_hours_title),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.textColorPrimary),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}
