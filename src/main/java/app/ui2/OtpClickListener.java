/*
 * Click listener for the OTP request screen, branching on an action code fixed at construction.
 * Code 0 hides the keyboard before opening the help center under the OTP topic. Code 1 and every
 * other code behave the same: they request the code and then log a phone-validation submit event
 * under the activity's screen tag.
 */
package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity;

public final class OtpClickListener implements View.OnClickListener {
    public final OTPRequestCodeActivity activity;
    public final int action;

    public OtpClickListener(OTPRequestCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.hideKeyboard();
                activity.openHelpCenter("OTP", null);
                break;
            case 1:
                activity.requestOtp();
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "phone-validation", "click", "submit", null, false);
                break;
            default:
                activity.requestOtp();
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "phone-validation", "click", "submit", null, false);
                break;
        }
    }
}
