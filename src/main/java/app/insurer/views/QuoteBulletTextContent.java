/*
 * Re-runs QuoteBulletText with the captured bullets and spacing when called with a Composer. The
 * second argument is only unboxed, the stored flags get their lowest bit set before
 * updateChangedFlags, and defaults pass through unchanged; the result is always Unit.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.Bullets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuoteBulletTextContent implements Function2 {

    public final Bullets bullets;
    public final float spacing;
    public final int changed;
    public final int defaults;

    public QuoteBulletTextContent(Bullets bullets, float spacing, int changed, int defaults) {
        this.bullets = bullets;
        this.spacing = spacing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        InsurerQuotationComponents.QuoteBulletText(bullets, spacing, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
