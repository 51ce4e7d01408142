/*
 * Concrete PlatformBackCallback that adds nothing beyond passing the dispatcher and priority
 * upward.
 */
package app.backpress;

import android.window.OnBackInvokedDispatcher;

public final class TiramisuBackCallback extends PlatformBackCallback {
   public TiramisuBackCallback(OnBackInvokedDispatcher dispatcher, int priority) {
      super(dispatcher, priority);
   }
}
