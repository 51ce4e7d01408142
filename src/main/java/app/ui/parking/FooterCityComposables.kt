@file:JvmName("FooterCityComposables")

package app.ui.parking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.jalravo.bhz.R
import config.AppConfig2

/**
 * Footer naming the city the app works in: a pin and [text], or the picked city's name when
 * [text] is null; nothing is drawn when neither is known. [light] draws it in white, for dark
 * backgrounds.
 */
@Composable
fun FooterCityView(modifier: Modifier = Modifier, text: String? = null, light: Boolean = false) {
    val city = text ?: AppConfig2.cityName() ?: return
    val color = if (light) Color.White else AppTheme.colors.textPrimary
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_pin_city_location),
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(text = city, fontSize = 12.sp, color = color)
    }
}
