/*
 * Captures every parameter of a vertical or a horizontal lazy staggered grid call and replays it
 * as a two-argument Kotlin function that takes a Composer and an int. The constructor used decides
 * the orientation: the one taking Arrangement.Vertical sets kind 0, and the one taking
 * Arrangement.Horizontal sets kind 1. invoke then forwards the saved values, plus the two call
 * arguments, to the matching LazyStaggeredGridDslKt entry. Both arrangement types share one Object
 * field that is cast back on each call, and the float is placed before or after the arrangement to
 * match each entry's parameter order.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    // 0 for the vertical grid, 1 for the horizontal grid.
    public final int a;
    public final StaggeredGridCells b;
    public final Modifier c;
    public final LazyStaggeredGridState d;
    public final PaddingValues e;
    public final boolean f;
    public final float g;
    /**
     * Holds either arrangement type. Its runtime type always matches a, because each constructor
     * sets both fields together.
     */
    public final Object m;
    public final FlingBehavior h;
    public final boolean i;
    public final Function1 j;
    public final int k;
    public final int l;

    /**
     * Horizontal variant, which sets kind 1. Here the float comes before the arrangement, the
     * reverse of the vertical constructor, and the two overloads are told apart by these parameter
     * types.
     */
    public b_2(StaggeredGridCells cells, Modifier modifier, LazyStaggeredGridState state, PaddingValues padding,
            boolean firstFlag, float spacing, Arrangement.Horizontal arrangement, FlingBehavior flingBehavior,
            boolean secondFlag, Function1 content, int firstInt, int secondInt) {
        a = 1;
        b = cells;
        this.c = modifier;
        this.d = state;
        this.e = padding;
        this.f = firstFlag;
        this.g = spacing;
        this.m = arrangement;
        this.h = flingBehavior;
        this.i = secondFlag;
        this.j = content;
        this.k = firstInt;
        this.l = secondInt;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (a) {
            case 0:
                {
                    Arrangement.Vertical arrangement = (Arrangement.Vertical) this.m;
                    Composer composer = (Composer) o;
                    // The second argument is unboxed here, so a null throws NullPointerException
                    // before the grid entry is reached.
                    int intValue = (Integer) o1;
                    // In this vertical call the arrangement goes ahead of the float g, matching
                    // f's parameter order.
                    return LazyStaggeredGridDslKt.f(b, c, d, e, f, arrangement, g, h, i, j, k, l, composer, intValue);
                }
            // Only kind 1 reaches this branch, since neither constructor sets any other value.
            default:
                {
                    Arrangement.Horizontal arrangement = (Arrangement.Horizontal) this.m;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // In this horizontal call the float g goes ahead of the arrangement, the
                    // reverse of the vertical branch.
                    return LazyStaggeredGridDslKt.b(b, c, d, e, f, g, arrangement, h, i, j, k, l, composer, intValue);
                }
        }
    }

    /**
     * Vertical variant, which sets kind 0. Calling the other constructor by mistake would change
     * the grid's orientation, because the kind follows from the overload chosen.
     */
    public b_2(StaggeredGridCells cells, Modifier modifier, LazyStaggeredGridState state, PaddingValues padding,
            boolean firstFlag, Arrangement.Vertical arrangement, float spacing, FlingBehavior flingBehavior,
            boolean secondFlag, Function1 content, int firstInt, int secondInt) {
        a = 0;
        b = cells;
        this.c = modifier;
        this.d = state;
        this.e = padding;
        this.f = firstFlag;
        this.m = arrangement;
        this.g = spacing;
        this.h = flingBehavior;
        this.i = secondFlag;
        this.j = content;
        this.k = firstInt;
        this.l = secondInt;
    }
}
