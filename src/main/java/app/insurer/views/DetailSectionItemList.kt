/*
 * Renders one entry of a list of detail sections inside a lazy list. The object is called with a
 * lazy item scope, an index, the composer and a change bitmask. It looks up sections[index] and
 * emits, in order, a bold title, a one-line HTML subtitle, a secondary body text, and the
 * section's items separated by 20dp spacers. Each optional field gets its own replace group
 * whether it is present or not, so the composer sees a stable group layout across recompositions.
 * Clicks on a rendered item reach onItemClick through a callback remembered per item.
 */
package app.insurer.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.HtmlText
import br.com.dormerix.zonaazul.model.form.DetailSection
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import kotlin.jvm.functions.Function4

/**
 * Implements the four-argument function type directly, so an instance can be passed wherever a
 * lazy item body taking scope, index, composer and flags is expected. Both sections and
 * onItemClick are read again on every invocation.
 */
class DetailSectionItemList(
    val sections: List<DetailSection>,
    val onItemClick: (InsurerDetailSection) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's flags. It gains bits only for a parameter whose two-bit
        // field the caller left at zero, and in that case the composer is asked directly.
        var dirty = changed
        if (changed and 0b0110 == 0) {
            // For the scope field, 0b0100 records a scope that composer.changed reports as
            // changed, and 0b0010 records one it reports as the same.
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        if (changed and 0b00110000 == 0) {
            // Index uses the same scheme in the field four bits higher. With changed = 0 and
            // neither value changed, dirty ends as 0b0001_0010.
            dirty = dirty or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
        }
        // Skipping is possible only when the masked bits equal exactly 0b10010010. In the example
        // above, 0b0001_0010 masked stays 0b0001_0010, which differs, so the section is drawn. The
        // low bit is passed on as the second argument.
        if (composer.shouldExecute(dirty and 0b10010011 != 0b10010010, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // Throws IndexOutOfBoundsException for an index outside 0 until sections.size. The
            // list is read by position, so the index must come from this same list.
            val section = sections[index]
            // Outer group spans all four optional blocks and is closed after the items block,
            // before the trace end event.
            composer.startReplaceGroup(2089576882)
            section.title?.also {
                // Present and absent titles use different group keys, and the absent case still
                // opens and closes an empty group. Switching a title between null and non-null
                // therefore replaces only that group instead of shifting the slots of the later
                // blocks; the other three fields follow the same pattern.
                composer.startReplaceGroup(2089557196)
                Text(
                    it,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 21.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Bold
                )
                composer.endReplaceGroup()
            }
                ?: run {
                    composer.startReplaceGroup(2089557195)
                    composer.endReplaceGroup()
                }
            section.subtitle?.also {
                composer.startReplaceGroup(2089833654)
                // The subtitle is passed to HtmlText as markup with a named highlight style, cut
                // to one line, with 8dp top padding.
                HtmlText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    maxLines = 1,
                    color = AppTheme.colors.textPrimary,
                    highlightStyle = "HIGHLIGHT_BRAND",
                    text = it
                )
                composer.endReplaceGroup()
            }
                ?: run {
                    composer.startReplaceGroup(2089833653)
                    composer.endReplaceGroup()
                }
            section.text?.also {
                composer.startReplaceGroup(2090187085)
                Text(
                    it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Normal
                )
                composer.endReplaceGroup()
            } ?: run {
                composer.startReplaceGroup(2090187084)
                composer.endReplaceGroup()
            }
            // Spacers bracket every item: one before the first and one after each. Three items
            // give four 20dp spacers, and an empty non-null list still gives one.
            section.items?.also {
                composer.startReplaceGroup(2090489831)
                val spacing = 20.dp
                Spacer(modifier = Modifier.height(spacing))
                // Inner group wraps the loop, so a varying item count stays inside it. Remembered
                // callbacks in it are matched to items by their position in iteration order.
                composer.startReplaceGroup(-763846705)
                it.forEach { item ->
                    // The click callback is cached per item and rebuilt only when the handler or item changes
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(item)
                    // rememberedValue returns Composer.Empty the first time this slot is reached,
                    // which forces the callback to be created.
                    var onLinkClick = composer.rememberedValue()
                    if (invalid || onLinkClick === Composer.Empty) {
                        // The lambda discards its argument and always reports the captured item.
                        // What onItemClick receives does not depend on the value QuoteSectionItem
                        // passes in.
                        onLinkClick = { _: InsurerDetailSection -> onItemClick(item) }
                        composer.updateRememberedValue(onLinkClick)
                    }
                    QuoteSectionItem(
                        section = item,
                        onLinkClick = onLinkClick as Function1<InsurerDetailSection, Unit>
                    )
                    Spacer(modifier = Modifier.height(spacing))
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
                ?: run {
                    composer.startReplaceGroup(2090489830)
                    composer.endReplaceGroup()
                }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip, the whole group's previous output is kept and sections is not read.
            composer.skipToGroupEnd()
        }
    }
}
