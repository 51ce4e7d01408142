/*
 * Packs sixteen unrelated two-argument bodies into one class that stores two captured objects and
 * a case number. invoke casts the captured objects to the types the chosen target needs, so
 * objects of the wrong type fail when invoke is called, not at construction. Most cases forward a
 * Composer and boxed Integer flags. One case instead forwards a saver scope and a saved value to
 * serialization.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;

import app.activity.action.ZalreLorStatementKt;
import app.address.ui.AddressFormViewModel;
import app.ui.form.CreditCardIssuerField;
import app.ui.form.FieldSetKt;
import app.ui3.ComponentsKt;

import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity;
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.model.form.FormField;
import br.com.dormerix.zonaazul.model.form.FormFieldProperties;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import saveable.SaveableStateScope;
import app.serialization.SaverSerializer;

public final class MultiComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    /**
     * The captured object most targets receive first; only the action tells what type it is.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor. The caller picks the action and must supply first and second in the
     * order that case casts them.
     */
    public MultiComposeLambda(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    // argument casts stay per case: case 3 receives a SaverScope and a saved value instead of a Composer and flags
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Object obj3 = this.first;
        Object obj4 = this.second;
        switch (i) {
            case 0:
                return ParkingMonthlyEnterAddressActivity.contentRoot((ParkingMonthlyEnterAddressActivity) obj3, (String) obj4, (Composer) obj, (Integer) obj2);
            case 1:
                return ParkingMonthlyEnterAddressPreviews.addressFormContent((AddressFormViewModel) obj3, (State) obj4, (Composer) obj, (Integer) obj2);
            case 2:
                return MonthlyParkingScreens.planReminderPreviewContent((ParkingGaragePlans) obj3, (ParkingGaragePlans) obj4, (Composer) obj, (Integer) obj2);
            case 3:
                // obj2 is forwarded without a cast, so any saved value reaches the saver.
                return SerializableSaverKt.b((SaverSerializer) obj3, (SaveableStateScope) obj4, (SaverScope) obj, obj2);
            case 4:
                return VehicleLicensingActivity.debitListContent((VehicleLicensingActivity) obj3, (ArrayList) obj4, (Composer) obj, (Integer) obj2);
            case 5:
                return VehicleLicensingActivity.debitItemsContent((VehicleLicensingActivity) obj3, (List) obj4, (Composer) obj, (Integer) obj2);
            case 6:
                return VehicleNewIpvaActivity.debitListContent((VehicleNewIpvaActivity) obj3, (ArrayList) obj4, (Composer) obj, (Integer) obj2);
            case 7:
                // Here first is an Integer rather than an activity, and second is the click
                // action.
                return ComponentsKt.toolBarImageBackButton((Integer) obj3, (Function0) obj4, (Composer) obj, (Integer) obj2);
            case 8:
                return ComponentsKt.toolBarIconButton((Function0) obj3, (String) obj4, (Composer) obj, (Integer) obj2);
            case 9:
                return TagReplaceActivity.stateContent((TagReplaceActivity) obj3, (State) obj4, (Composer) obj, (Integer) obj2);
            case 10:
                return ZalreLorStatementKt.scaffoldPreview((ZalreLorDashboardItem) obj3, (ZalreLorDashboardItem) obj4, (Composer) obj, (Integer) obj2);
            case 11:
                return FuelDashboardActivity.appThemeContent((FuelDashboardActivity) obj3, (State) obj4, (Composer) obj, (Integer) obj2);
            case 12:
                // The argument order is reversed from the stored fields: the State in first comes
                // before the activity in second.
                return FuelingCodeActivity.createTopBar((State) obj3, (FuelingCodeActivity) obj4, (Composer) obj, (Integer) obj2);
            case 13:
                // Case 13 passes second before first. This matches the dedicated constructor,
                // which puts the string in second and the activity in first.
                return FuelingErrorActivity.errorContent((String) obj4, (FuelingErrorActivity) obj3, (Composer) obj, (Integer) obj2);
            case 14:
                return CreditCardIssuerField.fieldContent((FormField) obj3, (MutableState) obj4, (Composer) obj, (Integer) obj2);
            // Any action outside 0 to 14 lands here and builds the field-set preview, so a wrong
            // action fails only if the casts do.
            default:
                return FieldSetKt.invokeFieldSetPreviewLambda((FormFieldProperties) obj3, (MutableState) obj4, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Shortcut for case 13. Storing the activity in first and the message in second fits invoke's
     * order, where second is passed first.
     */
    public MultiComposeLambda(String str, FuelingErrorActivity fuelingErrorActivity) {
        this.action = 13;
        this.second = str;
        this.first = fuelingErrorActivity;
    }
}
