/*
 * Captures the arguments of one SummaryItemPayment call, including its click callback,
 * SummaryStyle, three colours and enabled flag, and repeats that call when invoked with a
 * Composer.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SummaryItemPaymentContent implements Function2 {
    public final String title;
    public final String value;
    public final Function0 onClick;
    /**
     * Its POSITIVE and NEGATIVE constants have case numbers in BadgeStyleSwitchMap.
     */
    public final SummaryStyle style;
    /**
     * Colours are held as raw long values, not boxed Color objects.
     */
    public final long titleColor;
    public final long valueColor;
    public final long backgroundColor;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public SummaryItemPaymentContent(String title, String value, Function0 onClick, SummaryStyle style, long titleColor,
            long valueColor, long backgroundColor, boolean enabled, int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.onClick = onClick;
        this.style = style;
        this.titleColor = titleColor;
        this.valueColor = valueColor;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the stored flags feed the call; the Integer second argument is unboxed and
        // discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before conversion, e.g. stored flags 2 become 3; defaults passes through
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaymentComposables.SummaryItemPayment_YnRqYgU(this.title, this.value, this.onClick, this.style, this.titleColor,
                this.valueColor, this.backgroundColor, this.enabled, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
