package br.com.dormerix.zonaazul.utils;

import android.app.Activity;
import android.os.Handler;

import app.task.TaskRunnable;

import java.util.HashMap;

/**
 * Posts delayed runnables for an activity and optionally keeps them so they can be cancelled.
 */
public abstract class DelayUtils {

  /**
   * Only cancellable posts are stored, each keyed by its own handler. Entries leave the map through
   * cancelDelayed or when their runnable runs.
   */
  public static final HashMap pendingRunnables = new HashMap();

  /**
   * Cancels a specific runnable that was waiting to be executed
   */
  public static void cancelDelayed(Handler handler) {
    if (handler == null) {
      return;
    }

    HashMap executor = pendingRunnables;
    Runnable runnable = (Runnable) executor.get(handler);

    if (runnable != null) {
      handler.removeCallbacks(runnable);
      executor.remove(handler);
    }
  }

  public static Handler postDelayed(Activity activity, Runnable function, long delayMillis, boolean allowCancel) {
    // Uses the calling thread's Looper, so call this from a thread that has one, normally the main
    // thread.
    final Handler handler = new Handler();

    final Runnable task = new TaskRunnable(5, activity, function);
    Runnable pendingRunnable = new Runnable() {
      @Override
      public void run() {
        pendingRunnables.remove(handler);
        task.run();
      }
    };
    handler.postDelayed(pendingRunnable, delayMillis);

    if (allowCancel) {
      pendingRunnables.put(handler, pendingRunnable);
    }

    return handler;
  }

  /**
   * Same as postDelayed: runs function on activity after delayMillis, kept for cancelling when
   * allowCancel is set.
   */
  public static Handler runDelayed(Activity activity, Runnable function, long delayMillis, boolean allowCancel) {
    return postDelayed(activity, function, delayMillis, allowCancel);
  }

  /** Same as postDelayed; the name several map screens call it by. */
  public static Handler schedule(Activity activity, Runnable function, long delayMillis, boolean allowCancel) {
    return postDelayed(activity, function, delayMillis, allowCancel);
  }

  /** Same as cancelDelayed. */
  public static void cancel(Handler handler) {
    cancelDelayed(handler);
  }
}
