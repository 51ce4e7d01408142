/*
 * Binds a list of feeds, a magazine and a click callback, so that each grid cell renders the feed
 * at its index as a clickable article card.
 */
package app.magazine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import br.com.dormerix.zonaazul.model.Magazine
import br.com.dormerix.zonaazul.model.MagazineFeed

import java.util.ArrayList

class MagazineFeedGridItem (
    val articles: ArrayList<MagazineFeed>,
    val magazine: Magazine,
    val onClick: (MagazineFeed) -> kotlin.Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Throws if index is outside the bounds of articles; the caller must keep the grid's item
        // count equal to articles.size.
        var param = articles[index]
        // The item's key is remembered per magazine.
        val itemKey = remember(magazine) { index }
        // Because the key is the index remembered against magazine, switching magazines yields a
        // fresh key group, which discards state kept inside ArticleFeed.
        key(itemKey) {
            ArticleFeed(
                modifier = Modifier.clickable { onClick(param) },
                feed = param
            )
        }
    }
}
