/*
 * Re-runs the InsurerCardAddress composable for a captured address when recomposition calls it
 * with a Composer. Both variants take the same path: the stored flags get their lowest bit set,
 * pass through updateChangedFlags, and go with the address to the composable, after which Unit is
 * returned.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.form.InsurerAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InsurerCardAddressContent implements Function2 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final InsurerAddress address;
    public final int changed;

    public InsurerCardAddressContent(InsurerAddress address, int changed, int variant) {
        this.variant = variant;
        this.address = address;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerFormComponents.InsurerCardAddress(address, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerFormComponents.InsurerCardAddress(address, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
