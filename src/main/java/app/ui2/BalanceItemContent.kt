/*
 * Draws one row of a lazy balance list as an 80dp clickable card slice, so that consecutive rows
 * join into one card with rounded outer corners. The list calls the instance like a function with
 * each index, and the row reports its balance through onImageClicked.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Balance

class BalanceItemContent(
    val balances: List<Balance>,
    val items: List<Any>,
    val onImageClicked: (Balance) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The balance is looked up in balances by index, but corner rounding is checked against
        // items.size, so the two lists are expected to line up. With three items, index 1 gets
        // square corners, and a single item gets all four rounded.
        val balance = balances[index]
        // Only the first item rounds its top corners and only the last its bottom corners.
        val modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(
                RoundedCornerShape(
                    topStart = if (index == 0) 10.dp else 0.dp,
                    topEnd = if (index == 0) 10.dp else 0.dp,
                    bottomEnd = if (index == items.size - 1) 10.dp else 0.dp,
                    bottomStart = if (index == items.size - 1) 10.dp else 0.dp
                )
            )
            .background(AppTheme.colors.cardBackground)
        // Keyed on the callback and the balance, so the click lambda is kept across recompositions
        // and rebuilt only when either of them changes.
        val onClick = remember(onImageClicked, balance) { { onImageClicked(balance) } }
        BalanceDashboard.BalanceItemLayout(
            balance,
            modifier.clickable(onClick = onClick)
        )
        Divider(startIndent = 128.dp)
    }
}
