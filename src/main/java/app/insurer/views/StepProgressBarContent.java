/*
 * Re-runs StepProgressBar with the captured modifier, step list, current step and two colors
 * whenever it is called with a Composer. The int argument is unboxed and ignored, the stored flags
 * get their lowest bit set before updateChangedFlags, defaults pass through unchanged, and Unit is
 * returned.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepProgressBarContent implements Function2 {

    public final Modifier modifier;
    public final List steps;
    public final int currentStep;
    /**
     * Both colors are held as boxed Color objects and forwarded in that form.
     */
    public final Color activeColor;
    public final Color inactiveColor;
    public final int changed;
    public final int defaults;

    public StepProgressBarContent(Modifier modifier, List steps, int currentStep, Color activeColor,
            Color inactiveColor, int changed, int defaults) {
        this.modifier = modifier;
        this.steps = steps;
        this.currentStep = currentStep;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        StepProgressBarComponents.StepProgressBar_x3qM97A(modifier, steps, currentStep, activeColor, inactiveColor,
                composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
