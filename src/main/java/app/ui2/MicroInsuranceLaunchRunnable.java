/*
 * Takes ActivationDetailActivity out of its loading state and opens the micro-insurance screen for
 * a result under request code 263. The intent carries the given MicroInsurance, the fixed payment
 * type MICRO_INSURANCE_ACTIVATION and the activity's activation id. Code 0, code 1 and any other
 * code all run the same steps, so the action value does not change what happens.
 */
package app.ui2;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity;
import br.com.dormerix.zonaazul.model.MicroInsurance;

public final class MicroInsuranceLaunchRunnable implements Runnable {
    public final int action;

    public final ActivationDetailActivity activity;

    /**
     * Passed as the microInsurance extra; Intent.putExtra only accepts such an object as
     * Serializable or Parcelable, so this model is one of those.
     */
    public final MicroInsurance insurance;

    public MicroInsuranceLaunchRunnable(
            ActivationDetailActivity activity,
            MicroInsurance insurance,
            int action
    ) {
        this.action = action;
        this.activity = activity;
        this.insurance = insurance;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ActivationDetailActivity a = activity;
                MicroInsurance microInsurance = insurance;
                int i1 = ActivationDetailActivity.$stable;
                // Loading is hidden first, so the indicator is already off when the insurance
                // screen later returns.
                a.hideLoading();
                Intent intent = new Intent(a, MicroInsuranceActivity.class);
                intent.putExtra("microInsurance", microInsurance);
                intent.putExtra("paymentType", "MICRO_INSURANCE_ACTIVATION");
                intent.putExtra("activationId", a.getActivationId());
                // Request code 263 is what the result of this screen carries back to the
                // activity's result handling.
                a.startActivityForResult(intent, 263);
                break;
            }
            case 1: {
                ActivationDetailActivity a = activity;
                a.hideLoading();
                Intent intent = new Intent(a, MicroInsuranceActivity.class);
                intent.putExtra("microInsurance", insurance);
                intent.putExtra("paymentType", "MICRO_INSURANCE_ACTIVATION");
                intent.putExtra("activationId", a.getActivationId());
                a.startActivityForResult(intent, 263);
                break;
            }
            default: {
                ActivationDetailActivity a = activity;
                a.hideLoading();
                Intent intent = new Intent(a, MicroInsuranceActivity.class);
                intent.putExtra("microInsurance", insurance);
                intent.putExtra("paymentType", "MICRO_INSURANCE_ACTIVATION");
                intent.putExtra("activationId", a.getActivationId());
                a.startActivityForResult(intent, 263);
                break;
            }
        }
    }
}
