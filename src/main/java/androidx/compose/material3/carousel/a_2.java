package androidx.compose.material3.carousel;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;

import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

import app.ui.screens.InsurerDashboardUI;
import app.address.ui.AddressFormViewModel;
import app.address.ui.EnterEmailUiState;
import app.parking.ParkingAccessCallbacks;
import viewmodel.CheckoutState;

import app.parking.access.ParkingAccessCheckoutKt;
import app.parking.access.ParkingAccessDashboardKt;
import parking.monthly.ui.EnterAddressScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * One class serves many call sites: the tag picks the target, and the three captured objects are
 * cast per case in the order that target expects.
 */
public final class a_2 implements Function3 {
    // Selects which composable body this instance forwards to.
    public final int a;
    /**
     * b, c and d have no fixed type; their meaning depends entirely on the tag, and their order
     * differs between cases.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The tag sits between the second and third captured values, so argument order at construction
     * must match the chosen case.
     */
    public a_2(Object first, Object second, int i, Object third) {
        this.a = i;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A mismatch between tag and captured object types only shows up as a ClassCastException
        // when invoke runs.
        switch (this.a) {
            // kind 0 was androidx CarouselItemScopeImpl's clip-shape lambda; the library has its own
            // kinds 1-3 drew AccountUserEdit/OTPNewValidateCode content and a VehicleEditRegister form item; no caller builds them now
            case 4:
                // d (the dashboard state) is not read by the card.
                InsurerDashboardUI.hiredAssistanceLazyItem((HiredAssistance) this.b, (Function1) this.c, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            case 5:
                InsurerDashboardUI.insurancesSectionItem((List) this.b, (Function1) this.c, (MutableState) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            // kinds 6-7 drew the booking checkout preview and BookingUiKt's card map, which BookingUiKt now draws itself
            case 8:
                ParkingAccessCheckoutKt.PaymentStatusItem((Function1) this.b, (ParkingAccessOrder) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            case 9:
                ParkingAccessCheckoutKt.VehicleTypeItem((State) this.b, (CheckoutState) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            case 10:
                ParkingAccessDashboardKt.vehicleTypeItem((State) this.b, (ParkingAccessCallbacks) this.c, (Context) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            // Kind 11 and any other tag reach this case.
            default:
                EnterAddressScreenKt.EnterAddressFormItem((EnterEmailUiState) this.b, (AddressFormViewModel) this.c, (Function0) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            // kinds 12-16 drew VehicleNewIpva content, a licensing status item, a search field decoration and the
            // TagRelease/FuelingHome sheets; kind 17+ a FieldSet button; no caller builds them now
        }
    }
}
