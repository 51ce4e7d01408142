/*
 * Lazy-list item content for two kinds of row. Kind 0 is built from two strings and a flag and
 * renders an article text row. Kind 1 is built from a dashboard item, a flag and a callback and
 * renders a statement entry. Each constructor fixes the kind, and invoke casts the shared Object
 * fields back to the types that constructor stored.
 */
package app.magazine;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ZalreLorComposableItem implements Function3 {
    public final int kind;
    /**
     * Holds a String for kind 0 and a dashboard item for kind 1. The second field likewise holds a
     * String or a Function1.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;

    public ZalreLorComposableItem(String str, String str2, boolean z) {
        this.kind = 0;
        this.first = str;
        this.second = str2;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the two constructors set the kind, to 0 or 1, so the default branch serves kind 1.
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Returns whatever the target composable returns instead of Unit.
                return MagazineArticleActivityKt.textRowItemContent(str, str2, this.flag, lazyItemScope, composer, intValue);
            default:
                ZalreLorDashboardItem zalreLorDashboardItem = (ZalreLorDashboardItem) this.first;
                Function1 function1 = (Function1) this.second;
                LazyItemScope items = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return ZalreLorStatementActivity.statementItemContent(zalreLorDashboardItem, this.flag, function1, items, composer2, intValue2);
        }
    }

    /**
     * Sets kind 1, so invoke reads first as a dashboard item and second as the callback.
     */
    public ZalreLorComposableItem(ZalreLorDashboardItem zalreLorDashboardItem, boolean z, Function1 function1) {
        this.kind = 1;
        this.first = zalreLorDashboardItem;
        this.flag = z;
        this.second = function1;
    }
}
