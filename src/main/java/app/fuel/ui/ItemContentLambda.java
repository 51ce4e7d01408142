/*
 * Routes a three-argument call (a scope, a Composer and a boxed int) to one of five item-content
 * composables spread over several screens. The selector picks the composable, and the captured
 * Function1 is always passed first. The target's own return value is returned as it is, not
 * replaced by Unit.
 */
package app.fuel.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.parking.access.ParkingAccessDashboardKt;
import app.tag.ui.ItemSections;
import app.tag.ui.TagPortabilityUiKt;
import app.tag.ui.TagScreens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ItemContentLambda implements Function3 {
    public final int selector;
    public final Function1 content;

    public ItemContentLambda(Function1 function1, int i) {
        this.selector = i;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object p, Object p2, Object p3) {
        // In every branch the int is unboxed and passed through unchanged, so a null third
        // argument throws NullPointerException.
        switch (selector) {
            case 0:
                return FuelingUiKt.homeActionItem(content, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return ParkingAccessDashboardKt.subtitleItem(content, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return ItemSections.callbackItem(content, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            // Only this branch casts the first argument to AnimatedVisibilityScope; every other
            // branch expects a LazyItemScope, so a mismatched scope fails with ClassCastException.
            case 3:
                return TagPortabilityUiKt.renderActionButtons(content, (AnimatedVisibilityScope) p, (Composer) p2, ((Integer) p3).intValue());
            // Selector 4, and any other unmatched value, ends here.
            default:
                return TagScreens.callbackListItem(content, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
