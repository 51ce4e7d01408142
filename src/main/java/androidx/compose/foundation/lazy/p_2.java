/*
 * Routes a two-argument Kotlin function call to one of thirty static helpers, chosen by an integer
 * fixed at construction. All but one of these helpers take a SaverScope plus a value such as a
 * LazyListState, a LazyGridState, a carousel state, an AnnotatedString or a text style type like
 * TextUnit or FontWeight. invoke casts its two untyped arguments to the pair its target expects
 * and returns that target's result unchanged.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The only state is the kind, so two instances built with the same kind behave the same and either
 * can be used in place of the other.
 */
public final class p_2 implements Function2 {
    // Selects which saver lambda this instance forwards to.
    public final int a;

    /**
     * The kind is stored without a range check, so any int is accepted; every value outside 0 to
     * 28 reaches the default branch when invoked.
     */
    public p_2(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        // Each branch casts both arguments before its target runs. A wrongly typed argument throws
        // ClassCastException at the cast, while a null passes the cast and is handed to the target
        // as it is.
        switch (a) {
            case 0:
                return LazyListState.b((SaverScope) scope, (LazyListState) value);
            case 1:
                return ((LazyListState.Companion) null).c((SaverScope) scope, (LazyListState) value);
            case 2:
                return ((LazyListState.Companion) null).a((SaverScope) scope, (LazyListState) value);
            case 3:
                // Unlike every other branch, this one takes a LazyGridItemSpanScope and a boxed
                // Integer instead of a SaverScope, so passing a SaverScope here fails at the cast.
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) scope, (Integer) value);
            case 4:
                return LazyGridState.a((SaverScope) scope, (LazyGridState) value);
            case 5:
                return ((LazyGridState.Companion) null).b((SaverScope) scope, (LazyGridState) value);
            case 6:
                return ((LazyGridState.Companion) null).a((SaverScope) scope, (LazyGridState) value);
            case 7:
                return LazyStaggeredGridState.a((SaverScope) scope, (LazyStaggeredGridState) value);
            case 8:
                return SelectionRegistrarImpl.d((SaverScope) scope, (SelectionRegistrarImpl) value);
            case 9:
                return CarouselPagerState.g((SaverScope) scope, (CarouselPagerState) value);
            case 10:
                return CarouselState.c((SaverScope) scope, (CarouselState) value);
            case 11:
                return PullToRefreshStateImpl.a((SaverScope) scope, (PullToRefreshStateImpl) value);
            case 12:
                return SaversKt.n((SaverScope) scope, (AnnotatedString) value);
            case 13:
                return SaversKt.p((SaverScope) scope, (TextDecoration) value);
            case 14:
                return SaversKt.g((SaverScope) scope, (TextGeometricTransform) value);
            case 15:
                return SaversKt.e((SaverScope) scope, (TextIndent) value);
            case 16:
                return SaversKt.W((SaverScope) scope, (FontWeight) value);
            case 17:
                return SaversKt.Y((SaverScope) scope, (LinkAnnotation.Url) value);
            case 18:
                return SaversKt.Z((SaverScope) scope, (BaselineShift) value);
            case 19:
                // The value is cast to a raw List, so the types of its elements are not checked at
                // this point.
                return SaversKt.g0((SaverScope) scope, (List) value);
            case 20:
                return SaversKt.X((SaverScope) scope, (TextRange) value);
            case 21:
                return SaversKt.v((SaverScope) scope, (Shadow) value);
            case 22:
                return SaversKt.C((SaverScope) scope, (TextAlign) value);
            case 23:
                return SaversKt.h0((SaverScope) scope, (TextDirection) value);
            case 24:
                return SaversKt.c((SaverScope) scope, (Hyphens) value);
            case 25:
                return SaversKt.m((SaverScope) scope, (FontStyle) value);
            case 26:
                return SaversKt.i((SaverScope) scope, (FontSynthesis) value);
            case 27:
                return SaversKt.N((SaverScope) scope, (TextUnit) value);
            case 28:
                return SaversKt.t((SaverScope) scope, (LinkAnnotation.Clickable) value);
            // Takes kind 29 and every unmatched value, for example -1 or 40, and in each case
            // treats the second argument as a TextUnitType.
            default:
                return SaversKt.u((SaverScope) scope, (TextUnitType) value);
        }
    }
}
