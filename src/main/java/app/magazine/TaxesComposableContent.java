/*
 * Restartable composable lambda shared by three targets. Kind 0 re-runs an article table cell, 1 a
 * vehicle debits timeline, and any other value an IPVA header. The value field is cast to the type
 * each target needs. The boolean, the refreshed change flags and the defaults mask pass through
 * unchanged.
 */
package app.magazine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.HeaderTaxes;

import app.debits.ui.IpvaComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaxesComposableContent implements Function2 {
    public final int kind;
    /**
     * Its type depends on the kind: a String for 0, a Function1 for 1 and HeaderTaxes otherwise. A
     * mismatch throws a ClassCastException when the lambda is recomposed.
     */
    public final Object value;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public TaxesComposableContent(Object obj, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.value = obj;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Object obj3 = this.value;
        boolean z = this.flag;
        // Bit 0 forces the restarted call to run, and the rest of the stored flags are converted
        // for a restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i2) {
            case 0:
                MagazineArticleActivityKt.TableCell((String) obj3, z, composer, updateChangedFlags, i);
                return unit;
            case 1:
                IpvaComponentsKt.VehicleDebitsTimeline((Function1) obj3, z, composer, updateChangedFlags, i);
                return unit;
            default:
                IpvaComponentsKt.HeaderIpva((HeaderTaxes) obj3, z, composer, updateChangedFlags, i);
                return unit;
        }
    }
}
