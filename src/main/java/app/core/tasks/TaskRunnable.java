package app.core.tasks;




import org.greenrobot.eventbus.EventBus;

import app.events.UserFetchRequest;



/**
 * Runs one of several fixed jobs picked by the type code; codes without a case, including 1, do
 * nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int type;

    public TaskRunnable(int type) {
        this.type = type;
    }

    private final void onStart() {
    }

    private final void onFinish() {
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Sleeps on the calling thread, so this type must only run on its own thread, as
                // applyUser starts it.
                try {
                    // Gives the restored activations time to settle before notifying listeners
                    Thread.sleep(5000L);
                    EventBus.getDefault().post(new UserFetchRequest());
                    return;
                } catch (InterruptedException e) {
                    // An interrupt skips the post, so listeners get no UserFetchRequest in that case.
                    e.printStackTrace();
                    return;
                }
            // types 2 and 3 were EmojiCompat's initializer run and a Play measurement counter (library internals); the libraries have their own
            default:
                return;
        }
    }
}
