/*
 * A content lambda for a padded preview. It takes the PaddingValues, Composer and change flags
 * supplied on invoke and forwards them along with a stored padding and a stored value. Kind 0
 * treats the value as a list for the general preview, and any other kind treats it as a single
 * HelpCategoryItem.
 */
package app.help;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class HelpCenterPaddingLambda implements Function3 {
    public final int kind;
    public final float padding;
    public final Object value;

    /**
     * value must match kind: a List for 0, otherwise a HelpCategoryItem, or invoke throws
     * ClassCastException.
     */
    public HelpCenterPaddingLambda(float padding, int kind, Object value) {
        this.kind = kind;
        this.padding = padding;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return HelpCenterComposables.helpCenterGeneralPreviewContent(this.padding, (List) this.value, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            default:
                return HelpCenterComposables.helpCenterPreviewContent(this.padding, (HelpCategoryItem) this.value, (PaddingValues) p1, (Composer) p2, (Integer) p3);
        }
    }
}
