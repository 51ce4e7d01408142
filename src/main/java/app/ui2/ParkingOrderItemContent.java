/*
 * Supplies lazy-list item content for a ParkingOrder held at construction. The three arguments are
 * cast to the item scope, the Composer and the change flags, and id 0 renders the order's title
 * item while every other id renders its message item.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.ParkingOrder;

import kotlin.jvm.functions.Function3;

public final class ParkingOrderItemContent implements Function3 {
    public final ParkingOrder $order;
    public final int classId;

    public ParkingOrderItemContent(ParkingOrder parkingOrder, int i) {
        this.classId = i;
        this.$order = parkingOrder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // Auto-unboxing throws NullPointerException if the flags argument is null.
        int intValue = (Integer) obj3;
        switch (this.classId) {
            case 0:
                return EstaparPayVehicleScreens.orderTitleItem(this.$order, lazyItemScope, composer, intValue);
            default:
                return EstaparPayVehicleScreens.orderMessageItem(this.$order, lazyItemScope, composer, intValue);
        }
    }
}
