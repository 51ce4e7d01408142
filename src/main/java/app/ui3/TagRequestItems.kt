package app.ui3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.BorderGray
import app.theme.BrandColor
import app.util.clickableNoRipple
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.Vehicle
import java.text.NumberFormat
import java.util.Locale

/**
 * Form text field of the tag request screens. [value] is the text kept by the view model (every
 * edit goes to [onValueChange]); input is cut to [maxLength] characters, or to the '#' slots of
 * [mask] when one is given. [minLength] marks a non-empty shorter text as an error. [spacing] is
 * the gap between the hint label and the text. A [mask] also lays the shown text out on its slots.
 */
@Composable
fun BasicComposeTextField(
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp,
    hint: String,
    mask: String? = null,
    value: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: (FocusState) -> Unit = {},
    minLength: Int = 0,
    maxLength: Int = Int.MAX_VALUE,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
) {
    val text = value.orEmpty()
    val limit = mask?.count { it == '#' }?.coerceAtMost(maxLength) ?: maxLength
    Column(modifier = modifier) {
        OutlinedTextField(
            value = text,
            onValueChange = { typed -> onValueChange(typed.take(limit)) },
            modifier = Modifier.fillMaxWidth().padding(top = spacing / 4).onFocusChanged(onFocusChanged),
            label = { Text(hint) },
            readOnly = readOnly,
            isError = isError || (text.isNotEmpty() && text.length < minLength),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            keyboardActions = keyboardActions,
            visualTransformation = if (mask.isNullOrEmpty()) VisualTransformation.None else MaskVisualTransformation(mask),
        )
    }
}

/** A saved delivery address (recipient and address lines) with a radio mark for the selected one. */
@Composable
fun AddressSelectItem(
    address: LastAddressesDelivered?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val place = address?.address
    val line1 = listOfNotNull(place?.street, place?.number, place?.complement).filter { it.isNotEmpty() }.joinToString(", ")
    val line2 = listOfNotNull(place?.district, place?.city, place?.state, place?.zipCode).filter { it.isNotEmpty() }.joinToString(" - ")
    SelectRow(selected = selected, onClick = onClick, title = address?.recipient.orEmpty(), lines = listOf(line1, line2))
}

/** One recharge value of the list; the option's detail, if any, goes under the amount. */
@Composable
fun RechargeOptionItem(
    value: RechargeOption,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    val amount = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format((value.value ?: 0f).toDouble())
    SelectRow(selected = selected, onClick = onClick, title = amount, lines = listOfNotNull(value.detail))
}

/** A vehicle (plate and model) that can be picked for the tag. */
@Composable
fun VehicleSelectItem(
    vehicle: Vehicle,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    SelectRow(selected = selected, onClick = onClick, title = vehicle.registrationPlate.orEmpty(), lines = listOfNotNull(vehicle.model))
}

@Composable
private fun SelectRow(selected: Boolean, onClick: () -> Unit, title: String, lines: List<String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .border(1.5.dp, if (selected) BrandColor else BorderGray, RoundedCornerShape(20.dp))
            .clickableNoRipple(onClick = onClick)
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            lines.filter { it.isNotEmpty() }.forEach {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
        RadioButton(selected = selected, onClick = null)
    }
}
