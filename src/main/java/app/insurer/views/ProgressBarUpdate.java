/*
 * Re-runs one of three composables that take the same shape of arguments: a first and second
 * value, two colors, flags and defaults. The two Object fields are cast per variant: 0 treats them
 * as a Modifier and a FormProgress for ProgressBarForm, 1 as two Integers for ProgressBar, and any
 * other value as a Modifier and a SubMenu for ItemSubMenu. In every branch the stored flags get
 * their lowest bit set and go through updateChangedFlags, and defaults passes unchanged.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.ComponentsKt;
import app.ui3.ItemsUIKt;

import br.com.dormerix.zonaazul.model.SubMenu;
import br.com.dormerix.zonaazul.model.form.FormProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressBarUpdate implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int variant;
    /**
     * Holds a Modifier in variant 0 and the default branch and an Integer in variant 1; a value of
     * the wrong type for the variant throws ClassCastException on invoke.
     */
    public final Object firstArgument;
    public final Object secondArgument;
    /**
     * Raw long color values, passed as is to whichever composable the variant selects.
     */
    public final long firstColor;
    public final long secondColor;
    public final int changed;
    public final int defaults;

    public ProgressBarUpdate(Object firstArgument, Object secondArgument, long firstColor, long secondColor,
            int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.firstArgument;
                    FormProgress progress = (FormProgress) this.secondArgument;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProgressBarFormComponents.ProgressBarForm_eaDK9VM(modifier, progress, firstColor, secondColor,
                            composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Either Integer may be null, since the cast does not unbox; whatever is
                    // stored goes straight to ProgressBar.
                    Integer current = (Integer) this.firstArgument;
                    Integer total = (Integer) this.secondArgument;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ComponentsKt.ProgressBar_eaDK9VM(current, total, firstColor, secondColor, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.firstArgument;
                    SubMenu subMenu = (SubMenu) this.secondArgument;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ItemsUIKt.ItemSubMenu_eaDK9VM(modifier, subMenu, firstColor, secondColor, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
