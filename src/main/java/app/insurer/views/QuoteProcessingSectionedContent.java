/*
 * Re-runs InsurerQuoteProcessingSectioned with the captured processing object and its item and
 * section click callbacks. Both variants behave the same: cast the first argument to a Composer,
 * unbox and ignore the second, set the lowest bit of changed, pass it through updateChangedFlags
 * and call the composable with defaults unchanged, returning Unit.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.form.InsurerProcessing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuoteProcessingSectionedContent implements Function2 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final InsurerProcessing processing;
    /**
     * Both click callbacks are forwarded as captured; this class never invokes them itself.
     */
    public final Function1 onItemClick;
    public final Function1 onSectionClick;
    public final int changed;
    public final int defaults;

    public QuoteProcessingSectionedContent(InsurerProcessing processing, Function1 onItemClick,
            Function1 onSectionClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.processing = processing;
        this.onItemClick = onItemClick;
        this.onSectionClick = onSectionClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    // Throws ClassCastException if anything other than a Composer arrives first.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Example: changed = 0 is sent to updateChangedFlags as 1, so the lowest bit
                    // is set whatever value was captured.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerQuoteProcessingComponents.InsurerQuoteProcessingSectioned(processing, onItemClick,
                            onSectionClick, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InsurerQuoteProcessingComponents.InsurerQuoteProcessingSectioned(processing, onItemClick,
                            onSectionClick, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
