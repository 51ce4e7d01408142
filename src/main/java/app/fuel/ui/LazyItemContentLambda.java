package app.fuel.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Lazy list item content that only needs one state; the kind picks the composable.
public final class LazyItemContentLambda implements Function3 {
    /**
     * The kinds the screens build (1, 9-11, 14-17, 20-22, 24, 26) are each the trailing item of a
     * screen's list; any other value falls through to the same trailing item.
     */
    public final int kind;
    public final MutableState state;

    public LazyItemContentLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * o is the receiver scope, o1 the Composer and o2 the changed mask as a boxed Integer.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (kind) {
            // kinds 0, 2-8, 12, 13, 18, 19, 23, 25 and 27 are built by no caller and their composables exist
            // nowhere (fueling home footer, vehicle form field/content, form section, recharging-point bottom
            // spacer, assistance item, dialog item/content, booking checkout and parking access spacers,
            // taxes-benefits spacer/list item, tag footer/header/list items)
            case 1:  // fueling home, after the FAQ (slider state)
            case 9:
            case 10: // referral code list
            case 11: // booking fare detail, after the discounts
            case 14: // monthly plan, after the order summary
            case 15:
            case 16: // monthly parking benefits
            case 17:
            case 20: // tax checkout, after the items
            case 21: // tag early recharge
            case 22: // tag dashboard, after the FAQ
            case 24: // tag cancel reasons
            case 26: // tag message, after the subtitle
            default:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    // The scope's changed bits move to the second parameter's slot.
                    ListBottomSpacer.bottomBarSpacerItem(state, scope, composer, (intValue << 3) & 0x70);
                    return Unit.INSTANCE;
                }
        }
    }
}
