/*
 * Renders one search result row of a lazy magazine feed list, followed by a divider. The row's
 * movable group key is an index that stays cached while the selected list is unchanged. Its click
 * action is cached until the callback or the feed changes, and the result callback is cached once
 * for the life of the slot. The row itself is a MagazineSearchResultItem made clickable with that
 * action.
 */
package app.magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.MagazineFeed

class MagazineFeedItems(
    val feeds: List<MagazineFeed>,
    val selected: List<*>,
    val onFeedClick: Function1<MagazineFeed, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        var dirty =
            if ((changedFlags and 6) == 0) {
                changedFlags or
                    (
                        if (composer.changed(lazyItemScope)) {
                            4
                        } else {
                            2
                        }
                    )
            } else {
                changedFlags
            }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
                )
            }
            val magazineFeed = feeds[index]
            composer.startReplaceGroup(871117889)
            // The cached key depends on selected, not on the feed: a feed at index 5 keeps key 5
            // until selected changes, and then the current index is stored.
            val changed = composer.changed(selected)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = index
                composer.updateRememberedValue(rememberedValue)
            }
            composer.startMovableGroup(1136480567, (rememberedValue as Number).toInt())
            // Rebuilds the click action only when the callback or the feed instance changes, so
            // unchanged rows reuse the same action object.
            val changed2 = composer.changed(onFeedClick) or composer.changedInstance(magazineFeed)
            var rememberedValue2 = composer.rememberedValue()
            if (changed2 || rememberedValue2 == Composer.Empty) {
                rememberedValue2 = MagazineFeedAction(onFeedClick, magazineFeed, 1)
                composer.updateRememberedValue(rememberedValue2)
            }
            val clickable = Modifier.clickable(onClick = rememberedValue2 as Function0<Unit>)
            // No inputs are compared here, so SearchResultItemCallback is stored on first
            // composition and reused on every later pass.
            var rememberedValue3 = composer.rememberedValue()
            if (rememberedValue3 == Composer.Empty) {
                rememberedValue3 = SearchResultItemCallback
                composer.updateRememberedValue(rememberedValue3)
            }
            MagazineSearchResultItem(clickable, magazineFeed, rememberedValue3 as Function1<MagazineFeed, Unit>, composer, 384)
            // Padding sits outside the height, so the divider takes 20 + 2 + 20 = 42.dp vertically
            // while the background colours only the middle 2.dp.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 20.dp)
                    .height(2.dp)
                    .background(AppTheme.colors.divider),
                composer,
                0,
            )
            // Closes the movable group, then the replace group opened before the key was cached.
            composer.endMovableGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
