/*
 * Renders one chip of a lazy category list for a given index. It records which inputs changed in
 * dirty flags, skips the body when the composer allows it, and otherwise reads the category at
 * that index. A click action built from the category, the callback and the shared selection state
 * is cached and rebuilt only when one of those changes. That action is attached to a CategoryChip,
 * which also gets the current selection.
 */
package app.magazine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier

import br.com.dormerix.zonaazul.model.MagazineCategory

class MagazineCategoryItems(
    val categories: ArrayList<MagazineCategory>,
    val selectedCategory: MutableState<String>,
    val onCategoryClick: Function1<MagazineCategory, Unit>,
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
        // Bits 0x30 describe the index: 32 means changed and 16 unchanged, and they are filled in
        // only when the caller left them empty.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With scope and index both unchanged and no caller flags, dirty is 2 or 16 = 18, which
        // masks to 18, not 146, so the body still runs.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
                )
            }
            val magazineCategory = categories[index]
            composer.startReplaceGroup(-1751278583)
            // Non-short-circuit or runs all three comparisons on every pass, keeping the
            // composer's stored slots in the same order.
            val changed =
                composer.changed(selectedCategory) or
                    composer.changedInstance(magazineCategory) or
                    composer.changed(onCategoryClick)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue =
                    ByteHolder(
                        magazineCategory,
                        onCategoryClick,
                        selectedCategory,
                    )
                composer.updateRememberedValue(rememberedValue)
            }
            CategoryChip(
                Modifier.clickable(onClick = rememberedValue as Function0<Unit>),
                magazineCategory,
                selectedCategory.value,
                composer,
                0,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
