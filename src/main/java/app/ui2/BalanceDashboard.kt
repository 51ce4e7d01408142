/*
 * Builds the balance dashboard in Compose: a lazy list of fixed spacer, warning and title items
 * taken from BalanceDashboardComposables, then one row per balance. Each row is drawn by
 * ItemValueLayout, which places BalanceItemLayout beside the amount. BalanceItem reuses the same
 * row for the separate balance list. The pending state and the amount masking are BalanceRepo
 * flags read during composition.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

/**
 * Composables of the balance dashboard (BalanceDashboardActivity); Java helpers call them as
 * statics with the composer appended.
 */
object BalanceDashboard {

    /**
     * The balance list of the dashboard: a pending warning while a payment is pending, the section
     * title with the add button (onAction) and one row per balance (onSelect on tap). A null list
     * shows the header only.
     */
    @JvmStatic
    @Composable
    fun BalanceLayout(onAction: () -> Unit, onSelect: (Balance) -> Unit, items: List<Balance>?) {
        // The item background covers the whole list, spacers included.
        LazyColumn(
            modifier = Modifier
                .background(colorResource(R.color.default_background_item))
                .fillMaxSize()
                .padding(horizontal = 0.dp)
        ) {
            item(content = BalanceDashboardComposables.topSpacerItem)
            // The warning item is present only while isPending holds; the flag is read when the
            // list content is built.
            if (BalanceRepo.isPending.value) {
                item(content = BalanceDashboardComposables.pendingWarningItem)
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title column takes all the width left over after the add button, which
                    // stays at the end, 20dp from the edge.
                    Column(modifier = Modifier.weight(1f)) {
                        BalanceDashboardComposables.sectionTitleItem(this@item)
                    }
                    IconButton(onClick = onAction, modifier = Modifier.padding(end = 20.dp)) {
                        BalanceDashboardComposables.balanceIcon()
                    }
                }
            }
            if (items != null) {
                itemsIndexed(items) { _, balance ->
                    ItemValueLayout(
                        balance,
                        Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .clip(RectangleShape)
                            .clickable(onClick = remember(onSelect, balance) { { onSelect(balance) } })
                    )
                    // Every row gets a divider, the last one included.
                    Divider()
                }
            }
            item(content = BalanceDashboardComposables.bottomSpacerItem)
        }
    }

    /**
     * One balance row with its amount; the amount is masked while BalanceRepo.showValue is off.
     */
    @JvmStatic
    @Composable
    fun ItemValueLayout(balance: Balance, modifier: Modifier) {
        Row(
            modifier = modifier.padding(horizontal = 40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title column all the remaining width and pushes the amount and
            // any warning icon to the row's end.
            BalanceItemLayout(balance, Modifier.weight(1f))
            // A null amount shows as empty text; masking replaces any amount, null or not, with
            // the same four dots.
            Text(
                text = if (BalanceRepo.showValue.value) balance.amount.orEmpty() else "••••",
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The warning icon is shown per balance, independent of the list-wide pending warning.
            if (balance.hasPaymentPending) {
                Image(
                    painter = painterResource(R.drawable.ic_pending_warning),
                    contentDescription = "",
                    modifier = Modifier.wrapContentSize().padding(start = 10.dp),
                )
            }
        }
    }

    /** Title and optional detail of a balance. */
    @JvmStatic
    @Composable
    fun BalanceItemLayout(balance: Balance, modifier: Modifier) {
        Column(modifier = modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
            Text(text = balance.title, color = AppTheme.colors.textPrimary, fontSize = 16.sp)
            // A balance without detail shows its title alone, centered in the row height.
            balance.detail?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
    }

    /** Design preview with the sample balances. */
    @JvmStatic
    @Composable
    fun Preview() {
        // Both callbacks do nothing, so the preview list does not react to taps.
        BalanceLayout({}, {}, BalanceRepo.list)
    }
}

/**
 * One clickable balance row of the balance list (BalanceListLayout): the dashboard's value row on
 * the item background, with a divider below.
 */
@Composable
fun BalanceItem(balance: Balance, itemClick: (Balance) -> Unit) {
    // On the dashboard the list paints the background, but here each row paints its own.
    BalanceDashboard.ItemValueLayout(
        balance,
        Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RectangleShape)
            .background(colorResource(R.color.default_background_item))
            .clickable(onClick = remember(itemClick, balance) { { itemClick(balance) } })
    )
    Divider()
}
