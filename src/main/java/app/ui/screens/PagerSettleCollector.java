/*
 * Watches a stream of pairs whose second value is a pager offset, sorts that offset into one of
 * four position labels, and acts only when the label changes. The label is kept in the
 * MutableState passed in, so each new value is compared against the previous one. On each change,
 * the vehicle on the current page is looked up and passed, with the label, to an optional
 * callback.
 */
package app.ui.screens;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class PagerSettleCollector implements FlowCollector {
    public final List<Vehicle> $vehicles;
    public final PagerState $pagerState;
    public final int $pageCount;
    public final MutableState<String> $selectedState;
    public final Function2<? super String, ? super Vehicle, Unit> $onSettled;

    public PagerSettleCollector(List<Vehicle> list, PagerState pagerState, int pageCount, MutableState<String> mutableState, Function2<? super String, ? super Vehicle, Unit> function2) {
        this.$vehicles = list;
        this.$pagerState = pagerState;
        this.$pageCount = pageCount;
        this.$selectedState = mutableState;
        this.$onSettled = function2;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        float offset;
        Pair pair = (Pair)object;
        ((Number)pair.component1()).intValue();
        String lastSettledKey;
        // Classify how far the pager is from a settled page
        if ((offset = Math.abs(((Number)pair.component2()).floatValue())) == 0.0f) {
            lastSettledKey = "settled";
        } else {
            // The bucket uses the absolute offset. For example, -0.2 gives start, 0.5 gives middle
            // and 0.85 gives end. The bounds 0.3 and 0.7 both count as middle.
            if (offset < 0.3f) {
                lastSettledKey = "start";
            } else {
                float absOffset = Math.abs(offset);
                lastSettledKey = 0.3f <= absOffset && absOffset <= 0.7f ? "middle" : "end";
            }
        }
        // Offsets that stay in the same bucket, such as 0.1 then 0.2, cause no second state write
        // and no second callback.
        if (!lastSettledKey.equals(this.$selectedState.getValue())) {
            this.$selectedState.setValue(lastSettledKey);
            // currentPage modulo pageCount maps the page index onto the list, so pageCount must be
            // nonzero. A null list or an out-of-range index yields no vehicle, which skips the
            // callback, but the new label stays stored.
            Vehicle vehicle = this.$vehicles != null ? (Vehicle)CollectionsKt.getOrNull(this.$vehicles, this.$pagerState.getCurrentPage() % this.$pageCount) : null;
            if (vehicle != null) {
                Function2<? super String, ? super Vehicle, Unit> function2 = this.$onSettled;
                if (function2 != null) {
                    function2.invoke(lastSettledKey, vehicle);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
