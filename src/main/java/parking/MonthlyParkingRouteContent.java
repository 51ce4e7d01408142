/*
 * Captures the arguments of one of two composable calls and replays that call when invoked as a
 * Function2 with a Composer and an Integer. The classId chosen by the constructor decides what the
 * shared fields hold: a FormController, destination and route strings and an Alignment for the
 * navigation host, or a pre-checkout response, garage and order for the monthly parking resume.
 * invoke casts each field back to the type its constructor stored, so a field written by one
 * constructor must only be read by the matching branch. The stored changed and defaults masks are
 * passed on with every call.
 */
package parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.MonthlyParkingContent;
import navigation.FormController;

public final /* synthetic */ class MonthlyParkingRouteContent implements Function2 {
    // 0 renders the nav host, any other value the monthly parking resume
    public final int classId;
    public final Modifier modifier;
    /**
     * FormController in the nav host form and MonthlyParkingPreCheckoutResponse in the resume
     * form; invoke picks the cast by classId.
     */
    public final Object controllerOrResponse;
    /**
     * Holds the destination String or the ParkingGarage, depending on which constructor ran.
     */
    public final Object destinationOrGarage;
    /**
     * Holds the route String or the MonthlyParkingOrder.
     */
    public final Object routeOrOrder;
    public final Function1 function;
    /**
     * An Alignment for the nav host; for the resume it holds a Function0, passed right after
     * function.
     */
    public final Object alignmentOrAction;
    /**
     * The four handlers are Function1 values for the nav host and Function0 values for the resume,
     * so they are typed only as Function.
     */
    public final Function firstHandler;
    public final Function secondHandler;
    public final Function thirdHandler;
    public final Function fourthHandler;
    /**
     * The caller's change mask, reused on every invoke in place of the Integer argument.
     */
    public final int changed;
    public final int defaults;

    /**
     * Sets classId to 0 so invoke takes the NavHost branch; each argument lands in the shared
     * field that branch reads back.
     */
    public /* synthetic */ MonthlyParkingRouteContent(FormController formController, String destination, Modifier modifier, Alignment alignment, String route, Function1 function, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, int changed, int defaults) {
        this.classId = 0;
        this.controllerOrResponse = formController;
        this.destinationOrGarage = destination;
        this.modifier = modifier;
        this.alignmentOrAction = alignment;
        this.routeOrOrder = route;
        this.function = function;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId to 1, which sends invoke to the default branch; modifier comes first here,
     * unlike the other constructor.
     */
    public /* synthetic */ MonthlyParkingRouteContent(Modifier modifier, MonthlyParkingPreCheckoutResponse monthlyParkingPreCheckoutResponse, ParkingGarage parkingGarage, MonthlyParkingOrder monthlyParkingOrder, Function1 function, Function0 action, Function0 firstHandler, Function0 secondHandler, Function0 thirdHandler, Function0 fourthHandler, int changed, int defaults) {
        this.classId = 1;
        this.modifier = modifier;
        this.controllerOrResponse = monthlyParkingPreCheckoutResponse;
        this.destinationOrGarage = parkingGarage;
        this.routeOrOrder = monthlyParkingOrder;
        this.function = function;
        this.alignmentOrAction = action;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.classId) {
            case 0: {
                FormController formController = (FormController) this.controllerOrResponse;
                String destination = (String) this.destinationOrGarage;
                Alignment alignment = (Alignment) this.alignmentOrAction;
                String route = (String) this.routeOrOrder;
                Function1 function1 = (Function1) this.firstHandler;
                Function1 function12 = (Function1) this.secondHandler;
                Function1 function13 = (Function1) this.thirdHandler;
                Function1 function14 = (Function1) this.fourthHandler;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // OR-ing 1 sets bit 0 of the stored mask before the runtime adjusts it, e.g.
                // changed 6 becomes 7; the other branch repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavHostKt.NavHost(formController, destination, this.modifier, alignment, route, this.function, function1, function12, function13, function14, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                MonthlyParkingPreCheckoutResponse monthlyParkingPreCheckoutResponse = (MonthlyParkingPreCheckoutResponse) this.controllerOrResponse;
                ParkingGarage parkingGarage = (ParkingGarage) this.destinationOrGarage;
                MonthlyParkingOrder monthlyParkingOrder = (MonthlyParkingOrder) this.routeOrOrder;
                Function0 function0 = (Function0) this.alignmentOrAction;
                Function0 function02 = (Function0) this.firstHandler;
                Function0 function03 = (Function0) this.secondHandler;
                Function0 function04 = (Function0) this.thirdHandler;
                Function0 function05 = (Function0) this.fourthHandler;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MonthlyParkingContent.ParkingMonthlyResume(this.modifier, monthlyParkingPreCheckoutResponse, parkingGarage, monthlyParkingOrder, this.function, function0, function02, function03, function04, function05, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
