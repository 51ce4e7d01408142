/*
 * Re-runs InsurerQuotationResult with the modifier, quotation list, loading and expanded flags and
 * three callbacks captured from an earlier call. Each invocation casts the first argument to a
 * Composer, unboxes and ignores the second, sets the lowest bit of the stored flags, runs them
 * through updateChangedFlags and hands everything over unchanged. Both variants follow that same
 * path, so the variant value does not change the result.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InsurerQuotationRecomposeScope implements Function2 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final Modifier modifier;
    public final List quotations;
    public final Function2 onQuotationAction;
    public final boolean loading;
    public final boolean expanded;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int changed;
    /**
     * Passed to the composable as is on every re-run, unlike changed, which gets its lowest bit
     * set first.
     */
    public final int defaults;

    public InsurerQuotationRecomposeScope(Modifier modifier, List quotations, Function2 onQuotationAction,
            boolean loading, boolean expanded, Function0 onPrimaryAction, Function0 onSecondaryAction, int changed,
            int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.quotations = quotations;
        this.onQuotationAction = onQuotationAction;
        this.loading = loading;
        this.expanded = expanded;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Example: changed = 6 becomes 7 before updateChangedFlags, so the lowest bit
                    // is always set on the way in.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerQuotationComponents.InsurerQuotationResult(modifier, quotations, onQuotationAction,
                            loading, expanded, onPrimaryAction, onSecondaryAction, composer, updateChangedFlags,
                            defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerQuotationComponents.InsurerQuotationResult(modifier, quotations, onQuotationAction,
                            loading, expanded, onPrimaryAction, onSecondaryAction, composer, updateChangedFlags,
                            defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
