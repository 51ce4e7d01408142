/*
 * Builds the screens for a plate's irregularities. RegularizeScreen lists a header and one card
 * per notice from a Regularization, and RegularizeNoResultsScreen covers the case with nothing to
 * pay. The header and card are public, so they can also be used on their own. All are stateless:
 * new lookups and payments go out through callbacks, and a payment tap carries the notice together
 * with its position. RegularizeScreen does not switch to the no-results screen itself; an empty
 * list shows just the header.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RegularizationItem
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Pending irregularities of the vehicle's plate, one card per notice with its details and amount;
 * a payable one offers "Regularizar" (onItemClick with the notice and its position). onReload
 * looks the plate up again.
 */
@Composable
fun RegularizeScreen(
    modifier: Modifier = Modifier,
    regularization: Regularization?,
    vehicle: Vehicle?,
    onReload: () -> Unit,
    onItemClick: (RegularizationItem, Int) -> Unit,
) {
    // spacedBy puts 12dp between the header and each card, and the content padding keeps them off
    // the screen edges.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header is the first list item, so it scrolls away with the cards.
        item { RegularizationHeader(vehicle, onReload) }
        // itemsIndexed supplies each notice's position in the list, which goes back to onItemClick
        // with the notice. A null regularization or null list leaves only the header.
        itemsIndexed(regularization?.regularizations.orEmpty()) { index, item ->
            RegularizationCard(item, index, onItemClick)
        }
    }
}

/** The plate the notices are about, with "Atualizar" to look it up again (onReload). */
@Composable
fun RegularizationHeader(vehicle: Vehicle?, onReload: () -> Unit) {
    // The plate takes all remaining width through weight, pushing "Atualizar" to the right edge.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A missing vehicle or plate leaves the header text empty while keeping the reload link.
        Text(
            text = vehicle?.registrationPlate ?: "",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textTitle,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // The link colour comes from AppColors.brand directly rather than from AppTheme.colors.
        Text(
            text = "Atualizar",
            modifier = Modifier.clickable { onReload() },
            color = AppColors.brand,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/** One notice: city, amount and details; a payable one offers "Regularizar" (onItemClick). */
@Composable
fun RegularizationCard(item: RegularizationItem, index: Int, onItemClick: (RegularizationItem, Int) -> Unit) {
    // The card itself takes no taps; only its "Regularizar" button acts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // City on the left with weight, formatted amount on the right; each falls back to empty
        // text.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = item.city ?: "",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = item.formattedAmount ?: "",
                color = AppTheme.colors.textTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // One row per key and value pair, shown empty when null; a null list adds no rows.
        item.items?.forEach { keyValue ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(
                    text = keyValue.key ?: "",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                )
                Text(text = keyValue.value ?: "", color = AppTheme.colors.textBody, fontSize = 14.sp)
            }
        }
        // The spacer and warning text appear together, only when a warning exists.
        item.warningText?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
        }
        // The comparison with true hides the button for both false and null, so such a notice is
        // shown but cannot be paid from here.
        if (item.paymentEnabled == true) {
            Spacer(Modifier.height(12.dp))
            // The button is flat, with zero shadow, and uses the "BRAND_SECONDARY" style.
            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Regularizar",
                style = "BRAND_SECONDARY",
                size = "LARGE",
                shadow = 0.dp,
                click = { onItemClick(item, index) },
            )
        }
    }
}

/**
 * Nothing to regularize for the vehicle's plate: a message, a new lookup (onReload) and a way
 * back (onBack).
 */
@Composable
fun RegularizeNoResultsScreen(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onReload: () -> Unit,
    onBack: () -> Unit,
) {
    // Content is centred both ways in the padded full-screen column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Nenhuma pendência encontrada",
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The plate line and its spacer appear only when the vehicle has a plate.
        vehicle?.registrationPlate?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppTheme.colors.textBody, fontSize = 16.sp, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(32.dp))
        // "Consultar novamente" runs the same onReload as the header's "Atualizar".
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Consultar novamente",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = onReload,
        )
        Spacer(Modifier.height(12.dp))
        // "Voltar" is an underlined text link that runs onBack.
        Text(
            text = "Voltar",
            modifier = Modifier.clickable { onBack() },
            color = AppTheme.colors.textTitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        )
    }
}
