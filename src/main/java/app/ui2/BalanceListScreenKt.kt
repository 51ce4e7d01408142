/*
 * Renders a scrolling list of balances in Compose with overscroll effects switched off; each entry
 * is drawn by BalanceItem and reports taps through itemClick. A dark-mode preview shows the layout
 * with an empty list.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import br.com.dormerix.zonaazul.model.Balance
import br.com.jalravo.bhz.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BalanceListLayout(
    addClick: () -> Unit,
    itemClick: (Balance) -> Unit,
    list: List<Balance>?
) {
    // Providing null for LocalOverscrollConfiguration removes the overscroll effect for everything
    // inside this block.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        LazyColumn(
            modifier = Modifier
                .background(colorResource(R.color.default_background_item))
                .fillMaxSize()
        ) {
            // A null list renders an empty column instead of failing, just as an empty list does.
            if (list != null) {
                // The index is ignored, and items are composed lazily as they scroll into view.
                itemsIndexed(list) { _, item ->
                    BalanceItem(balance = item, itemClick = itemClick)
                }
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark Mode")
@Composable
fun PreviewList() {
    MaterialTheme {
        Scaffold {
            // With an empty list the preview shows only the column background.
            BalanceListLayout(addClick = {}, itemClick = {}, list = emptyList())
        }
    }
}
