package screens;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;

/**
 * Switches the loading view of the card form on the UI thread: kind 0 hides it (a request
 * finished), kind 1 shows it (a request is about to start).
 */
public final class ScaffoldContentLambda implements Runnable {
    public final CreatePaymentMethodActivity activity;
    public final int kind;

    public ScaffoldContentLambda(CreatePaymentMethodActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.binding.loadingView.hide();
        } else {
            activity.binding.loadingView.show();
        }
    }
}
