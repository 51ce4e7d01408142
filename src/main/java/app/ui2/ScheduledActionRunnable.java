/*
 * For action 0, starts the loading animation on the owner's activity. For any other action, posts
 * a DelayedAction built from this runnable and code 17 to run after 1000 ms on that activity.
 */
package app.ui2;

import app.tasks.DelayedAction;
import br.com.dormerix.zonaazul.utils.DelayUtils;

public final class ScheduledActionRunnable implements Runnable {
    public final int action;

    public final ActivityCallback owner;

    public ScheduledActionRunnable(ActivityCallback owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                owner.activity.binding.loadingView.startLoading();
                break;
            }
            default: {
                DelayUtils.postDelayed(owner.activity,
                        new DelayedAction(this, 17),
                        1_000L,
                        false
                );
                break;
            }
        }
    }
}
