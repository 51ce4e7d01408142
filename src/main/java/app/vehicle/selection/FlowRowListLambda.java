/*
 * Combines two fuel-selection content functions into one three-argument lambda, sharing one item
 * list and one SnapshotStateList of selections between them. Kind 0 runs in a FlowRow scope and
 * any other kind runs in a lazy-list item scope.
 */
package app.vehicle.selection;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class FlowRowListLambda implements Function3 {
    public final List items;
    public final SnapshotStateList selectedItems;
    public final int kind;

    public FlowRowListLambda(List list, SnapshotStateList snapshotStateList, int i) {
        this.kind = i;
        this.items = list;
        this.selectedItems = snapshotStateList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            // The scope argument must match the kind: a LazyItemScope given to kind 0 fails the
            // FlowRowScope cast with ClassCastException. The third argument must be an Integer.
            case 0:
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewKt.fuelChipsContent(this.items, this.selectedItems, flowRowScope, composer, intValue);
            default:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewKt.fuelSectionContent(this.items, this.selectedItems, itemScope, composer2, intValue2);
        }
    }
}
