/*
 * Renders one cell of a lazy grid of AdditionalAttributes. For the given index it takes the item
 * from $items, loads its icon through an async image painter looked up by $iconKey, and draws a
 * MonthlyParkingScreens.GridItem with the item's text and $enabled. It follows Compose's
 * changed-bit protocol so that a cell whose inputs are unchanged can be skipped.
 */
package parking.monthly.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.image.AsyncImageKt2;
import app.ui.image.AsyncImagePainter;

import br.com.dormerix.zonaazul.model.parking.monthly.AdditionalAttributes;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AttributeGridItem implements Function4 {
    public final boolean $enabled;
    public final String $iconKey;

    /**
     * Read by position, so every index the grid passes must lie within this list.
     */
    public final List $items;

    public AttributeGridItem(List list, String str, boolean enabled) {
        super();
        this.$items = list;
        this.$iconKey = str;
        this.$enabled = enabled;
    }

    @Composable
    public final void invoke(LazyGridItemScope lazyGridItemScope, int index, Composer composer, int changed) {
        // Mark the scope and index parameters as changed or unchanged for recomposition.
        int dirty;
        // When bits 2 and 4 are both clear, the caller gave no answer for the scope, so the
        // composer is asked: 4 means it changed, 2 means it is the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyGridItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same check for the index in bits 16 and 32: 32 when it changed, 16 when it is the same.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 0x93 is 147, so execution is marked as required unless the masked bits equal 146. That
        // case needs both parameters marked the same (2 and 16), bit 128 set and bit 1 clear, and
        // only then can the composer skip the cell.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            AdditionalAttributes additionalAttributes = (AdditionalAttributes) this.$items.get(index);
            composer.startReplaceGroup(1891140567);
            Map<String, String> icon = additionalAttributes.getIcon();
            // A null icon map gives a null image model; otherwise the model is the map's entry
            // under $iconKey, which is null when that key is absent.
            AsyncImagePainter painter = AsyncImageKt2.rememberAsyncImagePainter_EHKIwbg(icon != null ? icon.get(this.$iconKey) : null, null, null, null, 0, null, composer, 0, 62);
            String text = additionalAttributes.getText();
            // A missing text is shown as an empty string.
            MonthlyParkingScreens.GridItem(painter, text == null ? "" : text, this.$enabled, composer, 0, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Bridge for Function4: unboxes the index and changed flags, so any argument that is not a
        // Number throws ClassCastException.
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
