/*
 * Draws one balance row for a lazy list: the balance at the given position is rendered by
 * BalanceDashboard.ItemValueLayout in an 80 dp full-width row on the item background colour,
 * followed by a divider.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.Balance
import br.com.jalravo.bhz.R

class BalanceItemComposable(val balances: List<Balance>, val onItemClick: (Balance) -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope, position: Int) {
        // position has to be a valid index into balances, or this throws.
        val balance = balances[position]
        val modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .clip(RectangleShape)
                .background(colorResource(R.color.default_background_item))
        // remember keyed on the callback and the balance keeps the same click lambda across
        // recompositions until either changes.
        BalanceDashboard.ItemValueLayout(balance = balance, modifier.clickable(onClick = remember(onItemClick, balance) { { onItemClick(balance) } }))
        Divider()
    }
}
