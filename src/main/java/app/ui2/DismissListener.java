/*
 * Forwards a message dismissal to the main activity, which then schedules an NPS check using the
 * scheduling and force flags fixed when the listener was built.
 */
package app.ui2;

import app.util.messages.DismissCallback;

public final class DismissListener implements DismissCallback {
    public final int kind;
    public final BaseMainActivity activity;
    /**
     * Both flags are stored as given and passed unchanged to scheduleNpsCheck, the scheduling flag
     * first and the force flag second.
     */
    public final boolean isSchedulling;
    public final boolean force;

    public DismissListener(BaseMainActivity activity, boolean isSchedulling, boolean force, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.isSchedulling = isSchedulling;
        this.force = force;
    }

    @Override
    public final void onDismiss() {
        // Every kind, including unlisted values, ends in the same scheduleNpsCheck call with the
        // flags captured at construction.
        switch (kind) {
            case 0:
                activity.scheduleNpsCheck(isSchedulling, force);
                break;
            default:
                activity.scheduleNpsCheck(isSchedulling, force);
                break;
        }
    }
}
