/*
 * Runnable that performs one of five deferred actions on an ActivationActivity, chosen by an
 * action code fixed at construction, so one class can be posted for several tasks. Codes 0 to 3
 * forward to activity methods with fixed arguments; any other code resizes the container.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.ActivationActivity;

public final class ActivationActionRunnable implements Runnable {
    public final ActivationActivity activity;
    public final int action;

    public ActivationActionRunnable(ActivationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.onConnectivityChanged(false);
                break;
            case 1:
                activity.activateAtSearchLocation(true);
                break;
            case 2:
                activity.setCurrentLocation(activity.getLatestLocation(), false);
                break;
            case 3:
                activity.activateAtSearchLocation(false);
                break;
            default:
                // Match the container height to the measured content height
                activity.getBinding().resizeContainer.getLayoutParams().height = activity.getBinding().contentContainer.getMeasuredHeight();
                // Setting the height on the existing layout params changes nothing on screen until
                // a new layout pass is requested.
                activity.getBinding().resizeContainer.requestLayout();
                break;
        }
    }
}
