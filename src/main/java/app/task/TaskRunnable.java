package app.task;

import android.app.Activity;

/**
 * Deferred action posted by DelayUtils; kind tells which action it is. Kind 5 is DelayUtils'
 * delayed call: the function given for an activity runs on that activity's UI thread.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Activity activity;
    public final Runnable function;

    public TaskRunnable(int kind, Activity activity, Runnable function) {
        this.kind = kind;
        this.activity = activity;
        this.function = function;
    }

    @Override
    public void run() {
        activity.runOnUiThread(function);
    }
}
