/*
 * Base for a callback that receives back-gesture start, progress, completion and cancel events
 * while attached to a BackDispatcher. The dispatcher field links it to the shared BackState. Both
 * remove and setEnabled end with BackState.update, so the state is recomputed after a change in
 * membership or enablement.
 */
package app.backpress;

import kotlin.collections.EmptyList;

public abstract class PredictiveBackCallback {

   public abstract void onBackPressed();
   public abstract void onBackCancelled();
   public abstract void onBackStarted(NavigationEvent backEvent);
   public abstract void onBackProgressed(NavigationEvent backEvent);

   public final CallbackOwner owner;
   public boolean enabled;
   public final EmptyList completedCallbacks = EmptyList.INSTANCE;
   /**
    * Refers to the same empty singleton as completedCallbacks.
    */
   public final EmptyList pendingCallbacks = completedCallbacks;
   /**
    * Null while detached; remove sets it back to null, and setEnabled only triggers an update
    * while it is set.
    */
   public BackDispatcher dispatcher;

   public PredictiveBackCallback(CallbackOwner owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   /** Remove this callback from its {@link BackDispatcher}. */
   public final void remove() {
      BackDispatcher backDispatcher = dispatcher;
      // Runs only if the dispatcher's list really held this callback, so a second remove does
      // nothing.
      if (backDispatcher != null && backDispatcher.callbacks.remove(this)) {
         BackState backState = backDispatcher.state;
         if (this.equals(backState.inProgressCallback)) {
            // A callback removed mid-gesture at priority -1 gets onBackCancelled before its
            // in-progress state is cleared.
            if (backState.inProgressPriority == -1) {
               onBackCancelled();
            }
            backState.inProgressCallback = null;
            backState.inProgressPriority = 0;
            backState.inProgressInput = null;
         }
         // Dropped from both lists before update, so the recomputed state no longer counts this
         // callback.
         backState.primaryCallbacks.remove(this);
         backState.secondaryCallbacks.remove(this);
         dispatcher = null;
         backState.update();
      }
   }

   public final void setEnabled(boolean enabled) {
      // Setting the same value again changes nothing and skips the update.
      if (this.enabled != enabled) {
         this.enabled = enabled;
         BackDispatcher backDispatcher = this.dispatcher;
         if (backDispatcher != null) {
            BackState backState = backDispatcher.state;
            if (backState != null) {
               backState.update();
            }
         }
      }
   }
}
