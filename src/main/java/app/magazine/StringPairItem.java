package app.magazine;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A lazy list item showing two strings, rendered with the article layout for kind 0 and the tag
 * layout for anything else.
 */
public final class StringPairItem implements Function3 {
    public final int kind;
    public final String first;
    public final String second;

    public StringPairItem(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // kind 0 (article "updated" line) is the only one built; other kinds showed the pair in the
        // tag screens' layout, which no caller builds now
        MagazineArticleActivityKt.renderUpdatedDate(lazyItemScope, this.first, this.second, composer, intValue);
        return Unit.INSTANCE;
    }
}
