/*
 * Abstract back-press input bound to a BackDispatcher. handleBackPress requires a dispatcher and
 * re-adds the input through addInput when it is not registered. If this input owns a gesture at
 * priority -1, it clears the shared in-progress state and hands the completion to the stored or
 * looked-up callback, or to the fallback runnable. It then resets the state flow to IdleState.
 */
package app.backpress;

import app.analytics.ListenerAdapter;

import androidx.activity.OnBackPressedDispatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class BackCallback {

   /**
    * Must be set before handleBackPress; while null, that method throws IllegalStateException.
    */
   public BackDispatcher dispatcher;
   /**
    * Reset to false at the end of every handleBackPress, so the next call adds the input again.
    */
   public boolean registered;

   /**
    * No-op here; PlatformBackCallback overrides it.
    */
   public void setEnabled(boolean enabled) {}

   public final void handleBackPress() {
      BackDispatcher backDispatcher = this.dispatcher;
      if (backDispatcher == null) {
         throw new IllegalStateException("This input is not added to any dispatcher.");
      }
      if (!this.registered) {
         backDispatcher.addInput(this, null);
      }
      BackState backState = backDispatcher.state;
      ListenerAdapter listener = backDispatcher.handler;
      if (this.equals(backState.inProgressInput)) {
         // Only a gesture at priority -1 is finished here; any other priority leaves the
         // in-progress state untouched.
         if (-1 == backState.inProgressPriority) {
            PredictiveBackCallback removed = backState.inProgressCallback;
            if (removed == null) {
               removed = backState.findCallback(-1);
            }
            // Cleared before either path runs, so the callback or the fallback starts with no
            // gesture recorded.
            backState.inProgressCallback = null;
            backState.inProgressPriority = 0;
            backState.inProgressInput = null;
            if (removed == null) {
               // no callback takes the event: run the dispatcher's fallback
               Runnable r = ((OnBackPressedDispatcher) listener.target).a;
               if (r != null) {
                  r.run();
               }
            } else {
               // A matching callback is told the back press completed.
               removed.onBackPressed();
            }
            MutableStateFlow stateHolder = backState.stateFlow;
            // Both paths end with the shared flow back at IdleState.
            stateHolder.setValue(IdleState.INSTANCE);
         }
      }
      this.registered = false;
   }
}
