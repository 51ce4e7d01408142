/*
 * Routes one captured string to one of eleven TextItems composables, chosen by the variant fixed
 * at construction, so a single class can serve as the content lambda for list items, a row and an
 * animated block. On invoke the three arguments are cast to a scope, a Composer and an Integer,
 * then passed on with the text first.
 */
package app.ui3;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LoadingSlideContent implements Function3 {
    // Selects which composable the captured text is passed to.
    public final int variant;
    /**
     * Passed as the first argument to whichever TextItems method the variant selects; never
     * changed after construction.
     */
    public final String text;

    public LoadingSlideContent(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case casts obj to the scope type its target expects, so a variant paired with the
        // wrong scope raises ClassCastException. Example: variant 7 with a LazyItemScope calls
        // deliveryStatusStringFirstItem.
        switch (this.variant) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                TextItems.titleItem(this.text, lazyItemScope, composer, intValue);
                // Each branch returns Unit.INSTANCE itself, ignoring any result of the TextItems
                // call.
                return Unit.INSTANCE;
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                TextItems.messageItem(this.text, lazyItemScope2, composer2, intValue2);
                return Unit.INSTANCE;
            // Unlike the list cases, variant 2 expects a RowScope, so it must be used as row
            // content.
            case 2:
                RowScope rowScope = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                TextItems.editTextRowContent(this.text, rowScope, composer3, intValue3);
                return Unit.INSTANCE;
            case 3:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                TextItems.checkoutTextItem(this.text, lazyItemScope3, composer4, intValue4);
                return Unit.INSTANCE;
            // Variant 4 expects an AnimatedVisibilityScope, so it fits content shown inside an
            // animated visibility block.
            case 4:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                TextItems.loadingSlideContent(this.text, animatedVisibilityScope, composer5, intValue5);
                return Unit.INSTANCE;
            case 5:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                TextItems.selectPromoTitleItem(this.text, lazyItemScope4, composer6, intValue6);
                return Unit.INSTANCE;
            case 6:
                LazyItemScope lazyItemScope5 = (LazyItemScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                TextItems.selectPromoSubtitleItem(this.text, lazyItemScope5, composer7, intValue7);
                return Unit.INSTANCE;
            // Variants 7 and 9 call the First form of the delivery-status and requested items,
            // while 8 and the default case call the plain form.
            case 7:
                LazyItemScope lazyItemScope6 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                TextItems.deliveryStatusStringFirstItem(this.text, lazyItemScope6, composer8, intValue8);
                return Unit.INSTANCE;
            case 8:
                LazyItemScope lazyItemScope7 = (LazyItemScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                TextItems.deliveryStatusStringItem(this.text, lazyItemScope7, composer9, intValue9);
                return Unit.INSTANCE;
            case 9:
                LazyItemScope lazyItemScope8 = (LazyItemScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                TextItems.requestedStringFirstItem(this.text, lazyItemScope8, composer10, intValue10);
                return Unit.INSTANCE;
            // Any other variant, including 10, numbers above it and negatives, ends here and calls
            // requestedStringItem with a LazyItemScope.
            default:
                LazyItemScope lazyItemScope9 = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                TextItems.requestedStringItem(this.text, lazyItemScope9, composer11, intValue11);
                return Unit.INSTANCE;
        }
    }
}
