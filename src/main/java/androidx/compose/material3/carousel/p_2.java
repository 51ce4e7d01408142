/*
 * Pairs two ints with one object and forwards them, plus the argument, to one of two targets. Tag
 * 0 reads the object as a KeylineList and the argument as a KeylineListScope for StrategyKt.a. Any
 * other tag reads them as a Path and a ParagraphInfo for MultiParagraph.a.
 */
package androidx.compose.material3.carousel;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1 {
    // 0 works on a KeylineList, anything else on a Path.
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * The ints are stored in b and c, and both targets receive them in that order, right after the
     * object.
     */
    public p_2(int from, int to, int i, Object target) {
        this.a = i;
        this.d = target;
        this.b = from;
        this.c = to;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                return StrategyKt.a((KeylineList) this.d, this.b, this.c, (KeylineListScope) p1);
            default:
                return MultiParagraph.a((Path) this.d, this.b, this.c, (ParagraphInfo) p1);
        }
    }
}
