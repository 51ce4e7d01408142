/*
 * Captures the full argument list of one FooterPayment call, covering the main button, price
 * breakdown, summary rows, header, link and two extra buttons, and replays that call whenever it
 * is invoked with a Composer. The captured values are passed on in the same order without change,
 * except the three change-flag words, which are converted first. Callbacks and the summaryExpanded
 * state are held by reference, so the replayed footer works on the same objects the original
 * caller supplied.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FooterUpdateScope implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle buttonStyle;
    public final Function0 onClick;
    /**
     * Money amounts are boxed Float fields and may be null; how null is shown is decided inside
     * FooterPayment.
     */
    public final Float amount;
    public final Object payload;
    public final boolean enabled;
    public final boolean loading;
    public final Float discount;
    public final String discountLabel;
    public final Float fee;
    public final Float serviceFee;
    public final String serviceFeeLabel;
    public final Float tax;
    public final String taxLabel;
    public final Float credit;
    public final Function0 onCreditClick;
    public final Float total;
    public final String totalLabel;
    public final List summaryItems;
    public final boolean showSummary;
    public final String title;
    public final String subtitle;
    public final Integer iconRes;
    public final String linkText;
    public final Function0 onLinkClick;
    /**
     * A MutableState rather than a plain boolean, so every reader and writer of this same object
     * shares its current value.
     */
    public final MutableState summaryExpanded;
    public final String secondaryButtonText;
    public final Function0 onSecondaryButtonClick;
    public final String tertiaryButtonText;
    public final Function0 onTertiaryButtonClick;
    /**
     * Kept as three separate words and converted one by one in invoke, never merged.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Passed to FooterPayment as stored, without conversion.
     */
    public final int defaults;

    public FooterUpdateScope(Modifier modifier, ButtonStyle buttonStyle, Function0 onClick, Float amount,
            Object payload, boolean enabled, boolean loading, Float discount, String discountLabel, Float fee,
            Float serviceFee, String serviceFeeLabel, Float tax, String taxLabel, Float credit,
            Function0 onCreditClick, Float total, String totalLabel, List summaryItems, boolean showSummary,
            String title, String subtitle, Integer iconRes, String linkText, Function0 onLinkClick,
            MutableState summaryExpanded, String secondaryButtonText, Function0 onSecondaryButtonClick,
            String tertiaryButtonText, Function0 onTertiaryButtonClick, int changed, int changed1, int changed2,
            int defaults) {
        this.modifier = modifier;
        this.buttonStyle = buttonStyle;
        this.onClick = onClick;
        this.amount = amount;
        this.payload = payload;
        this.enabled = enabled;
        this.loading = loading;
        this.discount = discount;
        this.discountLabel = discountLabel;
        this.fee = fee;
        this.serviceFee = serviceFee;
        this.serviceFeeLabel = serviceFeeLabel;
        this.tax = tax;
        this.taxLabel = taxLabel;
        this.credit = credit;
        this.onCreditClick = onCreditClick;
        this.total = total;
        this.totalLabel = totalLabel;
        this.summaryItems = summaryItems;
        this.showSummary = showSummary;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.linkText = linkText;
        this.onLinkClick = onLinkClick;
        this.summaryExpanded = summaryExpanded;
        this.secondaryButtonText = secondaryButtonText;
        this.onSecondaryButtonClick = onSecondaryButtonClick;
        this.tertiaryButtonText = tertiaryButtonText;
        this.onTertiaryButtonClick = onTertiaryButtonClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed and dropped; only the stored flags reach the
        // call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0 set before conversion, e.g. 0 becomes 1, while changed1
        // and changed2 are converted as they are; dropping the |1 would change what the first word
        // reports.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Argument order must match the FooterPayment signature exactly: many neighbours share a
        // type, such as the Float amounts and String labels, so a swapped pair would still compile
        // and show the wrong figure.
        PaymentComposables.FooterPayment(this.modifier, this.buttonStyle, this.onClick, this.amount, this.payload,
                this.enabled, this.loading, this.discount, this.discountLabel, this.fee, this.serviceFee,
                this.serviceFeeLabel, this.tax, this.taxLabel, this.credit, this.onCreditClick, this.total,
                this.totalLabel, this.summaryItems, this.showSummary, this.title, this.subtitle, this.iconRes,
                this.linkText, this.onLinkClick, this.summaryExpanded, this.secondaryButtonText,
                this.onSecondaryButtonClick, this.tertiaryButtonText, this.onTertiaryButtonClick, composer,
                updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.defaults);
        return Unit.INSTANCE;
    }
}
