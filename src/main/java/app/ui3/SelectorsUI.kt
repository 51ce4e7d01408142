/*
 * Compose rows for picking a saved address, a vehicle or a text option, each showing its selection
 * state through a border colour and a radio indicator. The caller owns the selection: it passes
 * `selected` in, and the clickable cards hand their own item back through `onSelect`, so a card
 * changes only when the caller recomposes it. `SelectRadioItem` has no click handling of its own.
 */
package app.ui3

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Modifier order matters here: the border is drawn before `clip`, and `clickable` comes after it,
 * so the ripple stays inside the rounded corners. Padding comes last, so it only insets the
 * content while the border and touch area span the full 90dp row.
 */
@Composable
fun SelectLastAddress(
    address: UserAddress? = null,
    selected: Boolean = false,
    onSelect: ((UserAddress?) -> Unit)? = null
) = Row(Modifier.fillMaxWidth().border(2.dp, if(selected) AppColors.selected else AppTheme.colors.border, RoundedCornerShape(20.dp)).height(90.dp).clip(RoundedCornerShape(20.dp)).clickable { onSelect?.invoke(address) }.padding(horizontal = 20.dp), Arrangement.Start, Alignment.CenterVertically) {
    Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
        Text("${address?.street}, ${address?.number}", Modifier.fillMaxWidth(), AppTheme.colors.textPrimary, 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 24.sp)
        // The district line appears only when it is non-null, so the card holds two or three text
        // lines within its fixed height.
        address?.district?.let {
            Text(it, Modifier.fillMaxWidth(), AppTheme.colors.textSecondary, 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start, lineHeight = 22.sp)
        }
        Text("${address?.city}/${address?.state} - CEP: ${address?.zipCode}", Modifier.fillMaxWidth(), AppTheme.colors.textSecondary, 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start, lineHeight = 22.sp)
    }
    // The indicator is a drawable that is swapped on `selected`, with an empty content
    // description.
    Image(painterResource(if(selected) R.drawable.radio_selected else R.drawable.radio_unselected), "", Modifier.size(24.dp), contentScale = ContentScale.Fit)
}

/**
 * The caller's `modifier` is applied before the 25dp vertical padding, so any click handler it
 * carries also covers the padded area. Top alignment keeps the indicator level with the first line
 * of a wrapped label.
 */
@Composable
fun SelectRadioItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    label: String
) = Row(modifier.padding(vertical = 25.dp), Arrangement.Start, Alignment.Top) {
    Text(label, Modifier.weight(1f).padding(end = 14.dp), AppTheme.colors.textPrimary, 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 24.sp)
    Image(painterResource(if(selected) R.drawable.radio_selected else R.drawable.radio_indicator_outline), "", Modifier.size(24.dp), contentScale = ContentScale.Fit)
}

@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectorsUIPreview() = Column {
    VehicleRadioItem(onSelect = {})
    SelectLastAddress(onSelect = {})
    SelectRadioItem(Modifier, true, "String")
}

/**
 * The bottom padding sits before the border, so the 20dp gap between stacked items lies outside
 * both the outline and the click area.
 */
@Composable
fun VehicleRadioItem(
    vehicle: Vehicle? = null,
    selected: Boolean = false,
    onSelect: ((Vehicle?) -> Unit)? = null
) = Row(Modifier.fillMaxWidth().padding(bottom = 20.dp).border(2.dp, if(selected) AppColors.selected else AppTheme.colors.border, RoundedCornerShape(20.dp)).height(90.dp).clip(RoundedCornerShape(20.dp)).clickable { onSelect?.invoke(vehicle) }.padding(horizontal = 20.dp), Arrangement.Start, Alignment.CenterVertically) {
    VehicleRaw(Modifier.weight(1f).padding(end = 10.dp), vehicle, true)
    // Passing `onClick` as null leaves taps to the row's `clickable`. The two disabled colours are
    // the unselected colour at half alpha.
    RadioButton(selected, null, colors = RadioButtonColors(AppColors.selected, AppColors.unselected, AppColors.unselected.copy(0.5f), AppColors.unselected.copy(0.5f)))
}
