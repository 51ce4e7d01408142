/*
 * As Application.ActivityLifecycleCallbacks, forwards every activity pause and resume to Adjust.
 * For activities that implement BannerScreen, it also attaches a KeyboardVisibilityListener to the
 * content view for as long as the activity is started. The listener reads and hides the shared
 * bannerView field, which holds the banner of the most recently started banner screen.
 * startedListeners maps each started activity to its listener so that onActivityStopped can remove
 * that same instance. The map must be assigned before the first banner screen starts, because
 * nothing here creates it.
 */
package br.com.dormerix.zonaazul.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import br.com.jalravo.bhz.R;

import com.adjust.sdk.Adjust;

import java.util.HashMap;

public final class BannerLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks {

  /**
   * Raw map from Activity to its OnGlobalLayoutListener. An entry is added on start and taken out
   * on stop.
   */
  public HashMap startedListeners;
  /**
   * Null when the started layout has no R.id.banner view; the listener checks for null before
   * hiding it.
   */
  public View bannerView;

  /**
   * Notifies Adjust that an activity was paused
   */
  @Override
  public final void onActivityPaused(Activity activity) {
    Adjust.onPause();
  }

  /**
   * Notifies Adjust that an activity was resumed
   */
  @Override
  public final void onActivityResumed(Activity activity) {
    Adjust.onResume();
  }

  /**
   * Starts watching the layout of banner screens to hide the banner while the keyboard is visible
   */
  @Override
  public final void onActivityStarted(Activity activity) {
    if (activity instanceof BannerScreen) {
      // Set before the content check, so bannerView changes even when no listener gets attached.
      this.bannerView = activity.findViewById(R.id.banner);

      View content = activity.findViewById(android.R.id.content);
      if (content == null) {
        return;
      }

      ViewTreeObserver.OnGlobalLayoutListener listener =
              new KeyboardVisibilityListener(this, content, (Activity) activity);
      content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
      // Keyed by the activity, so onActivityStopped finds the listener by the same key.
      startedListeners.put(activity, listener);
    }
  }

  /**
   * Removes the layout listener registered when the activity was started
   */
  @Override
  public final void onActivityStopped(Activity activity) {
    // remove both fetches and clears the entry. Activities that are not banner screens have no
    // entry and stop here.
    ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) this.startedListeners.remove(activity);
    if (listener == null) {
      return;
    }

    View content = activity.findViewById(android.R.id.content);
    if (content == null) {
      return;
    }

    ViewTreeObserver observer = content.getViewTreeObserver();
    // ViewTreeObserver throws IllegalStateException when used after it is no longer alive, so
    // removal happens only while it is alive.
    if (observer.isAlive()) {
      observer.removeOnGlobalLayoutListener(listener);
    }
  }

  /**
   * The remaining lifecycle events need no handling here.
   */
  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivitySaveInstanceState(
          Activity activity,
          Bundle outState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }
}
