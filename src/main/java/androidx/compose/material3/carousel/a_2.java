package androidx.compose.material3.carousel;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.model.InsurerDashboardHiredAssistance;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

import app.ui.screens.InsurerDashboardUI;
import app.insurance.form.InsurerDashboardState2;
import app.booking.calendar.BookingUiKt;
import app.debits.ui.LicensingUi;
import app.ui.list.ParkingMonthlyComponentsKt;
import app.ui.form.FieldSetKt;
import app.address.ui.AddressFormViewModel;
import app.address.ui.AddressUiState;
import app.parking.ParkingAccessCallbacks;
import parkingaccessstate.CheckoutState;

import booking.ui.BookingCheckoutKt;
import app.parking.access.ParkingAccessCheckoutKt;
import app.parking.access.ParkingAccessDashboardKt;
import parking.monthly.ui.ParkingMonthlyEnterAddressPreviews;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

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
            case 0:
                // The only case that does not take a Composer; p1 to p3 are a Path, a Size and a
                // LayoutDirection here.
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.b, (Shape) this.c, (Density) this.d, (Path) p1, (Size) p2, (LayoutDirection) p3);
            case 1:
                return AccountUserEditActivity.editContent((AccountUserEditActivity) this.b, (State) this.c, (MutableState) this.d, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 2:
                return OTPNewValidateCodeActivity.validateCodeContent((OTPNewValidateCodeActivity) this.b, (MutableState) this.c, (MutableState) this.d, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 3:
                // Here the State comes first and the activity second, unlike the activity cases
                // above it.
                return VehicleEditRegisterActivity.registerFormItem((State) this.b, (VehicleEditRegisterActivity) this.c, (LazyListState) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 4:
                return InsurerDashboardUI.hiredAssistanceLazyItem((InsurerDashboardHiredAssistance) this.b, (Function1) this.c, (InsurerDashboardState2) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return InsurerDashboardUI.insurancesSectionItem((List) this.b, (Function1) this.c, (MutableState) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return BookingCheckoutKt.renderPreviewContent((BookingFare) this.b, (BookingOrder) this.c, (BookingCheckout) this.d, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 7:
                return BookingUiKt.cardMapContent((BookingGarage) this.b, (String) this.c, (Function1) this.d, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return ParkingAccessCheckoutKt.PaymentStatusItem((Function1) this.b, (ParkingAccessOrder) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return ParkingAccessCheckoutKt.VehicleTypeItem((State) this.b, (CheckoutState) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return ParkingAccessDashboardKt.vehicleTypeItem((State) this.b, (ParkingAccessCallbacks) this.c, (Context) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 11:
                return ParkingMonthlyEnterAddressPreviews.addressFormItem((AddressUiState) this.b, (AddressFormViewModel) this.c, (Function0) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 12:
                return VehicleNewIpvaActivity.ipvaContent((VehicleNewIpvaActivity) this.b, (List) this.c, (MutableState) this.d, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 13:
                return LicensingUi.statusInformationItem((VehicleTaxesStatusInformation) this.b, (Function1) this.c, (Context) this.d, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 14:
                // p1 is a Function2 here, not a scope, so callers must pass the inner content
                // lambda in that slot.
                return ParkingMonthlyComponentsKt.searchFieldDecoration((MutableInteractionSource) this.b, (MutableState) this.c, (String) this.d, (Function2) p1, (Composer) p2, (Integer) p3);
            case 15:
                return TagReleaseActivity.releaseSheetContent((ArrayList) this.b, (TagReleaseActivity) this.c, (SheetState) this.d, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 16:
                return FuelingHomeActivity.sheetContent((FuelingHomeActivity) this.b, (SheetState) this.c, (State) this.d, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            // Any tag above 16 reaches this case.
            default:
                return FieldSetKt.invokeFieldSetButtonLambda((List) this.b, (MutableState) this.c, (Function2) this.d, (AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
