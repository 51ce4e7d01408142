/*
 * Renders one related-link row of a lazy list: a themed divider above a MagazineArticleRelated
 * item for the link at the given index. The item's click action is a DeferredClickAction built
 * from 8, the two-string callback and the link. It stays cached until the callback or the link
 * instance changes. When the composer allows skipping, the row keeps the output it drew before.
 */
package app.magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.fuel.ui.DeferredClickAction
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.MagazineLink

@OptIn(InternalComposeApi::class)
class MagazineLinkItems(
    val links: List<MagazineLink>,
    val onLinkClick: Function2<String, String, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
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
        // This uses the same 146 check as the other list items: dirty 18, with scope and index
        // unchanged, masks to 18 and still runs the body.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
                )
            }
            // Throws IndexOutOfBoundsException when index is outside links.
            val magazineLink = links[index]
            composer.startReplaceGroup(1406498677)
            // The divider comes before the item on every row, so the first link has a divider
            // above it and the last has none below.
            composer.runComposable(0) {
                Spacer(
                    Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(AppTheme.colors.divider),
                )
            }
            // Non-short-circuit or evaluates both comparisons on every pass, so the composer's
            // stored values stay aligned.
            val changed = composer.changed(onLinkClick) or composer.changedInstance(magazineLink)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue =
                    DeferredClickAction(
                        8,
                        onLinkClick,
                        magazineLink,
                    )
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast is unchecked and relies on the remembered value being the action built
            // above.
            val onClick = rememberedValue as Function0<Unit>
            composer.runComposable(0) {
                MagazineArticleRelated(
                    Modifier.clickable(onClick = onClick),
                    magazineLink,
                )
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
