package parking.monthly.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.ui3.AlertStatus;
import app.ui3.NotificationAlerts;

import br.com.dormerix.zonaazul.model.PaymentToast;

import kotlin.Unit;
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
            // kinds 0-16 and 18-22 were the padded bodies, list items and form fields of the monthly
            // parking, price check, taxes, regularize, tag dispute, toll statement and form screens;
            // those screens now draw them in their own Kotlin lambdas and no caller builds these kinds
            case 17:
                // The regularization's payment success toast, shown as a success card with its
                // title and text. $viewModel is the PaymentToast.
                return paymentToastItem((PaymentToast) this.$viewModel, (LazyItemScope) first,
                        (Composer) second, (Integer) third);
            // the default was compose foundation's context-menu coroutine exception handler (library
            // internal); the library has its own
            default:
                return Unit.INSTANCE;
        }
    }

    private static Unit paymentToastItem(PaymentToast toast, LazyItemScope scope, Composer composer, int changed) {
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            NotificationAlerts.CardStatusAlert(null, toast.getTitle(), toast.getText(), AlertStatus.SUCCESS, true,
                    composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
