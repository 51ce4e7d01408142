/*
 * Renders one pager page by passing the captured item list and pager state to one of two page
 * functions chosen by kind. It adds the page scope, page index, Composer and changed integer
 * supplied at call time, and returns the target's value.
 */
package app.fuel.ui;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function4;

import parking.monthly.ui.ParkingMonthlyOnboardingScreen;

// Pager page content lambda; kind selects which screen renders the page.
public final class PagerContentLambda implements Function4 {
    public final int kind;
    /**
     * Captured at construction and passed unchanged to every page call. It is not read here.
     */
    public final List items;
    public final PagerState pagerState;

    public PagerContentLambda(List items, PagerState pagerState, int kind) {
        this.kind = kind;
        this.items = items;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        // Kind 0 selects the fueling help page, and every other value selects the parking
        // onboarding page.
        switch (kind) {
            case 0: {
                PagerScope scope = (PagerScope) a;
                // The page index and the last argument are unboxed, so a null for either one
                // throws before the target runs.
                int intValue = ((Integer) b).intValue();
                Composer composer = (Composer) c;
                int intValue1 = ((Integer) d).intValue();
                return FuelingUiKt.helpPage(items, pagerState, scope, intValue, composer, intValue1);
            }
            default: {
                PagerScope scope = (PagerScope) a;
                int intValue = ((Integer) b).intValue();
                Composer composer = (Composer) c;
                int intValue1 = ((Integer) d).intValue();
                return ParkingMonthlyOnboardingScreen.pageContent(items, pagerState, scope, intValue, composer, intValue1);
            }
        }
    }
}
