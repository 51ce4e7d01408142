/*
 * Packs many composables into one Function2 of Composer and boxed Integer. Each instance holds a
 * selector, up to three captured objects and two int masks; invoke casts the captures to the types
 * its target expects and calls it. For selectors 0-2 and from 18 to the default, the branch ORs 1
 * into changedBits, runs it through updateChangedFlags, forwards forceBits and returns Unit. For
 * 3-17, the raw masks, the Composer and the unboxed Integer go to an androidx function whose
 * result is returned. Which field holds which argument depends on the constructor, so constructor
 * and selector must agree.
 */
package app.fuel.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.LifecycleOwner;

import app.flows.CheckoutState;
import app.ui.parking.ElectricRechargeListView;
import app.ui.parking.HeaderTaxesDashboardKt;
import app.help.HelpCenterComposables;
import app.dashboard.compose.DashboardStackLargeKt;
import app.insurer.ui.InsurerInformLandingKt;
import app.insurer.ui.InsurerQuoteChatRequestedKt;
import app.insurer.ui.InsuranceComposables;
import app.vehicle.selection.VehicleBottomSheetViewKt;
import app.vehicle.selection.VehicleViewKt;
import vehicle.edit.FileTabState;
import navigation.FormController;
import navigation.NavGraphState;
import parking.NavHostKt;
import app.ui.screens.InsurerDashboardUI;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.FuelingHome;
import br.com.dormerix.zonaazul.model.FuelingReceipt;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda2 implements Function2 {
    /**
     * Picks the branch in invoke; values 0-28 have their own case, and anything else renders the
     * insurer assistance item.
     */
    public final int selector;
    /**
     * Typed Object because its content varies: a Modifier for most selectors, a List for 25 and
     * 26, a Function1 for 20, a Function0 for 17, a pinned-item list for 6 and a popup position
     * provider for 11.
     */
    public final Object captureB;
    /**
     * Usually the screen's main data, such as the home, receipt, checkout state or dashboard. It
     * is cast inside each branch, so a wrong type fails only when invoke runs.
     */
    public final Object captureF;
    /**
     * Usually a callback, but for 16 it holds TimePickerColors, for 21 a Float and for 28 a
     * NavGraphState.
     */
    public final Object captureC;
    /**
     * First int mask: ORed with 1 and converted by updateChangedFlags in the app branches, but
     * passed raw for 3-17.
     */
    public final int changedBits;
    /**
     * Second int mask; no branch ORs or converts it.
     */
    public final int forceBits;

    /**
     * Stores the first Object in captureF, the second in captureC and the Modifier in captureB;
     * the selector is the third int, after the two masks.
     */
    public ScreenLambda2(int i, int i2, int i3, Modifier modifier, Object obj, Object obj2) {
        this.selector = i3;
        this.captureB = modifier;
        this.captureF = obj;
        this.captureC = obj2;
        this.changedBits = i;
        this.forceBits = i2;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        // Each branch casts captures to fixed types, so an instance whose captures do not match
        // its selector throws ClassCastException here, not at construction.
        switch (selector) {
            case 0:
                FuelingHome home = (FuelingHome) captureF;
                Modifier modifier = (Modifier) captureB;
                Function1 function1 = (Function1) captureC;
                Composer composer = (Composer) p;
                ((Integer) p2).intValue();
                // Worked flags: a changedBits of 4 gives 4 | 1 = 5 before updateChangedFlags,
                // while a mask whose bit 0 is already set is unchanged by the OR.
                FuelingUiKt.FuelingHomeScreen(home, modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) captureB;
                FuelingReceipt receipt = (FuelingReceipt) captureF;
                Function1 function12 = (Function1) captureC;
                Composer composer2 = (Composer) p;
                ((Integer) p2).intValue();
                // Unlike case 0, the Modifier comes first here and the receipt second.
                FuelingUiKt.FuelingReceiptScreen(modifier2, receipt, function12, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 2:
                CheckoutState checkout = (CheckoutState) captureF;
                Modifier modifier3 = (Modifier) captureB;
                Function0 function0 = (Function0) captureC;
                Composer composer3 = (Composer) p;
                ((Integer) p2).intValue();
                FuelingUiKt.FuelingCheckoutScreen(checkout, modifier3, function0, composer3, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 3:
                // From here through 16, the raw changedBits and forceBits, the Composer and the
                // unboxed Integer go straight to the androidx function, and its return value takes
                // the place of Unit.
                return ContextMenuUiKt.f((ContextMenuColors) captureF, (Modifier) captureB, (Function3) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 4:
                return ContextMenuUiKt.c((Modifier) captureB, (ContextMenuColors) captureF, (Function1) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 5:
                // Built by its own five-argument constructor; captureB holds an arbitrary object
                // passed second, and changedBits sits between captureB and captureC in the call.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) captureF, captureB, changedBits, captureC, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 6:
                // Also built by its own constructor; captureF is passed first and the pinned-item
                // list from captureB is passed third.
                return LazyLayoutPinnableItemKt.b(captureF, changedBits, (LazyLayoutPinnedItemList) captureB, (Function2) captureC, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 7:
                // Selector 7's constructor puts a Function2 in captureF and a Function1 in
                // captureC, and the call takes captureC before captureF.
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) captureB, (Function1) captureC, (Function2) captureF, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 8:
                return ListItemKt.a((List) captureF, (Modifier) captureB, (Function2) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 9:
                return SnackbarHostKt.f((SnackbarData) captureF, (Modifier) captureB, (Function3) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 10:
                return SnackbarHostKt.h((SnackbarHostState) captureF, (Modifier) captureB, (Function3) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 11:
                return ExposedDropdownMenuPopup_androidKt.j((Function0) captureF, (PopupPositionProvider) captureB, (Function2) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 12:
                // Selector 12's constructor stores the DatePickerColors in captureF, and
                // changedBits is passed second, ahead of the callback.
                return DatePickerKt.i((Modifier) captureB, changedBits, (Function1) captureC, (DatePickerColors) captureF, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 13:
                // Both captureF and captureC are cast to Function2 here.
                return NavigationDrawerKt.A((Function2) captureF, (Modifier) captureB, (Function2) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 14:
                // Cases 14 and 15 call the material3 snackbar host, not the material one that 9
                // and 10 use.
                return androidx.compose.material3.SnackbarHostKt.c((androidx.compose.material3.SnackbarHostState) captureF, (Modifier) captureB, (Function3) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 15:
                return androidx.compose.material3.SnackbarHostKt.a((androidx.compose.material3.SnackbarData) captureF, (Modifier) captureB, (Function3) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 16:
                // Here captureC carries TimePickerColors, not a callback.
                return TimePickerKt.r((TimePickerState) captureF, (Modifier) captureB, (TimePickerColors) captureC, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 17:
                // captureB is cast to Function0 and passed third, after the Function1 from
                // captureC.
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) captureF, (Function1) captureC, (Function0) captureB, changedBits, forceBits, (Composer) p, ((Integer) p2).intValue());
            case 18:
                Modifier modifier4 = (Modifier) captureB;
                List list = (List) captureF;
                Function0 function02 = (Function0) captureC;
                Composer composer4 = (Composer) p;
                ((Integer) p2).intValue();
                // From 18 on, the branches follow the same pattern as cases 0-2 again.
                ElectricRechargeListView.ElectricRechargeDeviceList(modifier4, list, function02, composer4, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 19:
                Modifier modifier5 = (Modifier) captureB;
                SubmenuDashboard submenuDashboard = (SubmenuDashboard) captureF;
                Function0 function03 = (Function0) captureC;
                Composer composer5 = (Composer) p;
                ((Integer) p2).intValue();
                HeaderTaxesDashboardKt.HeaderTaxes(modifier5, submenuDashboard, function03, composer5, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 20:
                String str = (String) captureF;
                Function1 function13 = (Function1) captureC;
                Function1 function14 = (Function1) captureB;
                Composer composer6 = (Composer) p;
                ((Integer) p2).intValue();
                // There are two Function1 captures: captureC is passed second and captureB third,
                // so swapping them at construction swaps the two callbacks.
                HelpCenterComposables.SearchHeader(str, function13, function14, composer6, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 21:
                Modifier modifier6 = (Modifier) captureB;
                Dashboard dashboard = (Dashboard) captureF;
                Float f = (Float) captureC;
                Composer composer7 = (Composer) p;
                ((Integer) p2).intValue();
                // captureC is a boxed Float and is passed without unboxing, so a null capture
                // reaches StackPageItem as null.
                DashboardStackLargeKt.StackPageItem(modifier6, dashboard, f, composer7, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 22:
                Modifier modifier7 = (Modifier) captureB;
                InsuranceChatRequested insuranceChatRequested = (InsuranceChatRequested) captureF;
                Function1 function15 = (Function1) captureC;
                Composer composer8 = (Composer) p;
                ((Integer) p2).intValue();
                // Cases 22 and 23 share the InsuranceChatRequested data; 22 takes a Function1
                // callback and 23 a Function0.
                InsurerInformLandingKt.InsurerInformLanding(modifier7, insuranceChatRequested, function15, composer8, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 23:
                Modifier modifier8 = (Modifier) captureB;
                InsuranceChatRequested insuranceChatRequested2 = (InsuranceChatRequested) captureF;
                Function0 function04 = (Function0) captureC;
                Composer composer9 = (Composer) p;
                ((Integer) p2).intValue();
                InsurerQuoteChatRequestedKt.InsurerQuoteChatRequested(modifier8, insuranceChatRequested2, function04, composer9, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 24:
                Modifier modifier9 = (Modifier) captureB;
                FormPortoMoreInfoDetail formPortoMoreInfoDetail = (FormPortoMoreInfoDetail) captureF;
                Function0 function05 = (Function0) captureC;
                Composer composer10 = (Composer) p;
                ((Integer) p2).intValue();
                InsuranceComposables.InsuranceQuotePortoCardMoreInfo(modifier9, formPortoMoreInfoDetail, function05, composer10, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 25:
                List list2 = (List) captureF;
                List list3 = (List) captureB;
                Function1 function16 = (Function1) captureC;
                Composer composer11 = (Composer) p;
                ((Integer) p2).intValue();
                // Both lists are passed in capture order, F then B, so the first list argument
                // comes from captureF.
                VehicleBottomSheetViewKt.BottomSheetSelectVehicleFuel(list2, list3, function16, composer11, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 26:
                Integer num = (Integer) captureF;
                List list4 = (List) captureB;
                Function1 function17 = (Function1) captureC;
                Composer composer12 = (Composer) p;
                ((Integer) p2).intValue();
                // The year is a boxed Integer from captureF and is not unboxed here, so it may be
                // null.
                VehicleBottomSheetViewKt.BottomSheetSelectVehicleYear(num, list4, function17, composer12, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 27:
                Modifier modifier10 = (Modifier) captureB;
                FileTabState fileTabState = (FileTabState) captureF;
                Function1 function18 = (Function1) captureC;
                Composer composer13 = (Composer) p;
                ((Integer) p2).intValue();
                VehicleViewKt.FileTabs(modifier10, fileTabState, function18, composer13, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            case 28:
                FormController controller = (FormController) captureF;
                NavGraphState navGraphState = (NavGraphState) captureC;
                Modifier modifier11 = (Modifier) captureB;
                Composer composer14 = (Composer) p;
                ((Integer) p2).intValue();
                // The argument order here is F, C, B (controller, graph state, then modifier),
                // unlike the Modifier-first branches above.
                NavHostKt.NavHost(controller, navGraphState, modifier11, composer14, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
            // Selector 29 and every value outside 0-28, negatives included, render the insurer
            // assistance item.
            default:
                Modifier modifier12 = (Modifier) captureB;
                InsurerDashboardQuote insurerDashboardQuote = (InsurerDashboardQuote) captureF;
                Function0 function06 = (Function0) captureC;
                Composer composer15 = (Composer) p;
                ((Integer) p2).intValue();
                InsurerDashboardUI.InsurerAssistanceItem(modifier12, insurerDashboardQuote, function06, composer15, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), forceBits);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes selector 5; its parameters come in the same order as the arguments of the call in
     * branch 5.
     */
    public ScreenLambda2(LazyLayoutItemProvider lazyLayoutItemProvider, Object obj, int i, Object obj2, int i2) {
        this.selector = 5;
        this.captureF = lazyLayoutItemProvider;
        this.captureB = obj;
        this.changedBits = i;
        this.captureC = obj2;
        this.forceBits = i2;
    }

    /**
     * Fixes selector 12; its parameter order matches the call in branch 12.
     */
    public ScreenLambda2(Modifier modifier, int i, Function1 function1, DatePickerColors datePickerColors, int i2) {
        this.selector = 12;
        this.captureB = modifier;
        this.changedBits = i;
        this.captureC = function1;
        this.captureF = datePickerColors;
        this.forceBits = i2;
    }

    /**
     * Fixes selector 7; the Function2 goes to captureF even though it is the last object
     * parameter.
     */
    public ScreenLambda2(Modifier modifier, Function1 function1, Function2 function2, int i, int i2) {
        this.selector = 7;
        this.captureB = modifier;
        this.captureC = function1;
        this.captureF = function2;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Fixes selector 6; the first object becomes captureF and the pinned list becomes captureB.
     */
    public ScreenLambda2(Object obj, int i, LazyLayoutPinnedItemList lazyLayoutPinnedItemList, Function2 function2, int i2) {
        this.selector = 6;
        this.captureF = obj;
        this.changedBits = i;
        this.captureB = lazyLayoutPinnedItemList;
        this.captureC = function2;
        this.forceBits = i2;
    }

    /**
     * Maps its objects in order to captureF, captureB and captureC, with the selector as the final
     * int.
     */
    public ScreenLambda2(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.selector = i3;
        this.captureF = obj;
        this.captureB = obj2;
        this.captureC = obj3;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Same as the six-argument form, except that the second object goes to captureC and the third
     * to captureB.
     */
    public ScreenLambda2(Object obj, Object obj2, Object obj3, int i, int i2, int i3, boolean z) {
        this.selector = i3;
        this.captureF = obj;
        this.captureC = obj2;
        this.captureB = obj3;
        this.changedBits = i;
        this.forceBits = i2;
    }
}
