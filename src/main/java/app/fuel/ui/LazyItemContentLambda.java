package app.fuel.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;

import booking.ui.BookingAvailabilityDetailKt;
import booking.ui.BookingCheckoutKt;
import app.debits.ui.DebitsUiKt;
import app.debits.ui.LicensingUi;
import form.FormSectionsKt;
import app.ui2.VehicleFormField;
import app.insurer.assistance.AssistanceContent;
import app.insurer.views.DialogComponents;
import parking.monthly.ui.MonthlyParkingContent;
import parking.monthly.ui.ParkingMonthlySelectCarKt;
import app.parking.access.ParkingAccessCheckoutKt;
import app.insurer.views.InsurerQuotationResultKt;
import app.insurer.ui.QuoteResultDetailUi;
import app.ui2.ElectricRechargingPointsDetailScreen;
import app.tag.ui.ItemSections;
import app.tag.ui.TagScreens;
import taxes.TaxesBenefitsListKt;
import app.checkprice.TaxesBenefitsScreenKt;

import kotlin.jvm.functions.Function3;

// Lazy list item content that only needs one state; the kind picks the composable.
public final class LazyItemContentLambda implements Function3 {
    /**
     * Any value outside 0 to 26 falls through to the tag list item.
     */
    public final int kind;
    public final MutableState state;

    public LazyItemContentLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * o is the receiver scope, o1 the Composer and o2 the changed mask as a boxed Integer. Every
     * kind except 8 casts o to LazyItemScope.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return FuelingUiKt.homeFooterItem(state, scope, composer, intValue);
                }
            case 1:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return FuelingUiKt.codeItem(state, scope, composer, intValue);
                }
            case 2:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return VehicleFormField.vehicleFieldItem(state, scope, composer, intValue);
                }
            case 3:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return FormSectionsKt.sectionItem(state, scope, composer, intValue);
                }
            case 4:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return ElectricRechargingPointsDetailScreen.bottomSpacerItem(state, scope, composer, intValue);
                }
            case 5:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return VehicleEditRegisterActivity.vehicleFormContent(state, scope, composer, intValue);
                }
            case 6:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return AssistanceContent.assistanceItem(state, scope, composer, intValue);
                }
            case 7:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return DialogComponents.dialogItem(state, scope, composer, intValue);
                }
            case 8:
                {
                    // The only branch whose scope is an AnimatedVisibilityScope; this kind must be
                    // used inside animated visibility content, not as a lazy list item, or the
                    // cast throws.
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return DialogComponents.dialogContent(state, scope, composer, intValue);
                }
            case 9:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return LicensingUi.amountSpacerItem(state, scope, composer, intValue);
                }
            case 10:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return DebitsUiKt.vehicleDetailsSpacerItem(state, scope, composer, intValue);
                }
            case 11:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return BookingAvailabilityDetailKt.spacerItem(state, scope, composer, intValue);
                }
            case 12:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return BookingCheckoutKt.renderBottomSpacer(state, scope, composer, intValue);
                }
            case 13:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return ParkingAccessCheckoutKt.SpacerItem(state, scope, composer, intValue);
                }
            case 14:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return MonthlyParkingContent.contentSpacerItem(state, scope, composer, intValue);
                }
            case 15:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return ParkingMonthlySelectCarKt.selectCarItem(state, scope, composer, intValue);
                }
            case 16:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return QuoteResultDetailUi.stateSpacer(state, scope, composer, intValue);
                }
            case 17:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return InsurerQuotationResultKt.buildQuotationItem(state, scope, composer, intValue);
                }
            case 18:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TaxesBenefitsScreenKt.taxesBenefitsSpacer(state, scope, composer, intValue);
                }
            case 19:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TaxesBenefitsListKt.listItem(state, scope, composer, intValue);
                }
            case 20:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagCheckoutActivity.renderBottomSpacer(state, scope, composer, intValue);
                }
            case 21:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return ItemSections.sectionItem(state, scope, composer, intValue);
                }
            case 22:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagSectionItem(state, scope, composer, intValue);
                }
            case 23:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagFooterItem(state, scope, composer, intValue);
                }
            case 24:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagDescriptionItem(state, scope, composer, intValue);
                }
            case 25:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagHeaderItem(state, scope, composer, intValue);
                }
            case 26:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagSpacerItem(state, scope, composer, intValue);
                }
            default:
                {
                    // Reached by kind 27 and any other value not matched above.
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TagScreens.tagListItem(state, scope, composer, intValue);
                }
        }
    }
}
