/*
 * Four-argument Compose content lambda that uses kind to forward three captured values plus the
 * four call arguments to one of five screen renderers. These are the vehicle version pager, the
 * vehicle edit tab content, the fine appeal carousel page, and the billing and select-day steps of
 * the monthly parking billing flow. The captured fields are untyped, so each caller must pair a
 * kind with values of the matching types.
 */
package app.insurer.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import navigation.NavArgs;

import unnamed.BillingDayCallback;

import vehicle.edit.FileTabState;

public final class ScreenContentAdapter implements Function4 {
    /**
     * Captured values are cast only when invoke runs for the chosen kind. A value of the wrong
     * type throws ClassCastException at that point, not in the constructor.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int kind;
    public final Object thirdArg;

    public ScreenContentAdapter(Object firstArg, Object secondArg, int kind, Object thirdArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                return InsurerVehicleModelDetailKt.renderVersionList((List) this.firstArg, (Function2) this.secondArg, (Integer) this.thirdArg, (PagerScope) p0, (Integer) p1, (Composer) p2, (Integer) p3);
            }
            case 1: {
                return VehicleEditRegisterActivity.renderTabContent((VehicleEditRegisterActivity) this.firstArg, (LazyListState) this.secondArg, (MutableState) this.thirdArg, (AnimatedContentScope) p0, (FileTabState) p1, (Composer) p2, (Integer) p3);
            }
            case 2: {
                return FineAppealCarouselActivity.renderPage((FineAppealCarouselActivity) this.firstArg, (PagerState) this.secondArg, (String) this.thirdArg, (PagerScope) p0, (Integer) p1, (Composer) p2, (Integer) p3);
            }
            // Kind 3 and the default both render steps of the billing-day flow but take their
            // captured values in a different order. Here firstArg is a Boolean and the activity is
            // secondArg, while the default expects the activity first; every kind above 3 also
            // lands in the default.
            case 3: {
                return ParkingMonthlyBillingDayActivity.renderBillingStep((Boolean) this.firstArg, (ParkingMonthlyBillingDayActivity) this.secondArg, (BillingAlreadyOk) this.thirdArg, (AnimatedContentScope) p0, (NavArgs) p1, (Composer) p2, (Integer) p3);
            }
            default: {
                return ParkingMonthlyBillingDayActivity.renderSelectDayStep((ParkingMonthlyBillingDayActivity) this.firstArg, (BillingDayCallback) this.secondArg, (BillingAlreadyOk) this.thirdArg, (AnimatedContentScope) p0, (NavArgs) p1, (Composer) p2, (Integer) p3);
            }
        }
    }
}
