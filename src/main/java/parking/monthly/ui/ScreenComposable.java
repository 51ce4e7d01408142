package parking.monthly.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.checkprice.TaxesBenefitsScreenKt;
import app.debits.ui.LicensingUi;
import app.actions.RegularizeComposables;
import app.state.CheckoutViewModel;
import app.ui.form.FieldDirectDebit;
import form.FieldSelect;

import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity;
import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity;
import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity;
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;
import br.com.dormerix.zonaazul.model.PaymentToast;
import br.com.dormerix.zonaazul.model.Regularization;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.Terms;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.parking.monthly.Credential;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingMonthlyMigration;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

/**
 * One class stands for three-argument lambdas across several screens. Each index fixes the runtime
 * type that $viewModel must have and the meaning of the first argument.
 */
public final class ScreenComposable implements Function3 {
    public final Object $viewModel;
    public final int $$routeIndex;

    public ScreenComposable(Object object, int i) {
        super();
        this.$$routeIndex = i;
        this.$viewModel = object;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.$$routeIndex) {
            // If $viewModel does not match the type expected for the index, the cast throws
            // ClassCastException.
            case 0:
                return ParkingMonthlyCredentialDetailsActivity.renderPaddedContent((ParkingMonthlyCredentialDetailsActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 1:
                return ParkingMonthlyDashboardActivity.renderDashboardContent((ParkingMonthlyDashboardActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 2:
                return MonthlyParkingScreens2.migrationContent((ParkingMonthlyMigration) this.$viewModel, (PaddingValues) first,
                        (Composer) second, (Integer) third);
            case 3:
                return MonthlyParkingScreens2.credentialFlowRowContent((Credential) this.$viewModel, (FlowRowScope) first,
                        (Composer) second, (Integer) third);
            case 4:
                return ParkingMonthlyMigrationSuccessActivity.renderMigrationContent((ParkingMonthlyMigrationSuccessActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 5:
                return ParkingMonthlyOnboardingActivity.renderOnboardingContent((ParkingMonthlyOnboardingActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 6:
                return ParkingMonthlyPaymentSuccessActivity.renderSuccessContent((ParkingMonthlyPaymentSuccessActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 7:
                return ParkingMonthlySelectCarActivity.renderCarContent((ParkingMonthlySelectCarActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            // Here $viewModel is a boxed Integer and not a screen object.
            case 8:
                return ParkingMonthlySelectCarKt.maxVehiclesItem((Integer) this.$viewModel, (LazyItemScope) first,
                        (Composer) second, (Integer) third);
            case 9:
                return ParkingMonthlySelectPlanActivity.renderPlanContent((ParkingMonthlySelectPlanActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 10:
                return CheckPriceActivity.renderPriceContent((CheckPriceActivity) this.$viewModel, (PaddingValues) first,
                        (Composer) second, (Integer) third);
            case 11:
                return VehicleTaxesBenefitsActivity.renderBenefitsContent((VehicleTaxesBenefitsActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            // For this route, and for 13, 14, 16 and 17, $viewModel is a model object and not an
            // activity.
            case 12:
                return TaxesBenefitsScreenKt.termsRowContent((Terms) this.$viewModel, (RowScope) first, (Composer) second,
                        (Integer) third);
            case 13:
                return LicensingUi.taxDebitOrderItem((TaxDebitOrder) this.$viewModel, (LazyItemScope) first, (Composer) second,
                        (Integer) third);
            case 14:
                return LicensingUi.checkoutItem((VehicleTaxesCheckout) this.$viewModel, (LazyItemScope) first, (Composer) second,
                        (Integer) third);
            case 15:
                return RegularizeActivity.renderRegularizeContent((RegularizeActivity) this.$viewModel, (PaddingValues) first,
                        (Composer) second, (Integer) third);
            case 16:
                return RegularizeComposables.regularizationContent((Regularization) this.$viewModel, (PaddingValues) first,
                        (Composer) second, (Integer) third);
            case 17:
                return RegularizeComposables.paymentToastItem((PaymentToast) this.$viewModel, (LazyItemScope) first,
                        (Composer) second, (Integer) third);
            case 18:
                return TagDisputeSuccessActivity.renderDisputeContent((TagDisputeSuccessActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 19:
                return ZalreLorStatementActivity.renderTollScaffold((ZalreLorStatementActivity) this.$viewModel,
                        (PaddingValues) first, (Composer) second, (Integer) third);
            case 20:
                return ZalreLorStatementActivity.renderTollItem((CheckoutViewModel) this.$viewModel, (LazyItemScope) first,
                        (Composer) second, (Integer) third);
            case 21:
                return FieldDirectDebit.invokeContent((FieldDirectDebit) this.$viewModel, (AnimatedVisibilityScope) first,
                        (Composer) second, (Integer) third);
            case 22:
                return FieldSelect.invokeContent((FieldSelect) this.$viewModel, (AnimatedVisibilityScope) first,
                        (Composer) second, (Integer) third);
            // Any index not listed treats the arguments as a throwable and a context, not as
            // composables. Only the throwable reaches the callback.
            default:
                {
                    androidx.compose.foundation.contextmenu.d_2 callback = (androidx.compose.foundation.contextmenu.d_2) this.$viewModel;
                    Throwable throwable = (Throwable) first;
                    CoroutineContext context = (CoroutineContext) third;
                    callback.invoke(throwable);
                    return Unit.INSTANCE;
                }
        }
    }
}
