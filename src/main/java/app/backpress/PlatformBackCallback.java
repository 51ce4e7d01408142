/*
 * Bridges a BackCallback to the platform OnBackInvokedDispatcher. The constructor builds one
 * platform callback, and setEnabled registers or unregisters it at the fixed priority.
 */
package app.backpress;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.w3_2;

public abstract class PlatformBackCallback extends BackCallback {
   public boolean registered2;
   public final OnBackInvokedDispatcher dispatcher2;
   public final int priority;
   public final OnBackInvokedCallback callback;

   public PlatformBackCallback(OnBackInvokedDispatcher dispatcher, int priority) {
      dispatcher2 = dispatcher;
      this.priority = priority;
      // API 33 gets a w3_2 wrapper and every other level gets AnimatedBackCallback; both wrap this
      // instance.
      callback = Build.VERSION.SDK_INT == 33 ? new w3_2(this, 3) : new AnimatedBackCallback(this);
   }

   @Override
   public final void setEnabled(boolean enabled) {
      // registered2 stops a second registration and any unregister of a callback that was never
      // added.
      if (enabled && !registered2) {
         dispatcher2.registerOnBackInvokedCallback(priority, callback);
         registered2 = true;
      } else if (!enabled && registered2) {
         dispatcher2.unregisterOnBackInvokedCallback(callback);
         registered2 = false;
      }
   }
}
