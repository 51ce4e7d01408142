/*
 * Wraps a click callback so it runs only when at least 300 ms have passed since the time stored in
 * the shared timer. The timer is restamped on every call, whether the callback ran or not.
 */
package app.compose.clickable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timing.TimeHolder;

public final class DebouncedClickAction implements Function0 {
   public final int kind;
   public final TimeHolder clickTimer;
   public final Function0 action;

   public DebouncedClickAction(TimeHolder clickTimer, Function0 action, int kind) {
      super();
      this.kind = kind;
      this.clickTimer = clickTimer;
      this.action = action;
   }

   @Override
   public final Object invoke() {
    int k = this.kind;
    Function0 action = this.action;
    TimeHolder clickTimer = this.clickTimer;
    // Every kind runs the same debounced click
    switch(k) {
    case 0:
    case 1:
    case 2:
    default:
       // Ignore clicks that come less than 300 ms after the previous one
       boolean shouldExecute = System.currentTimeMillis() - clickTimer.timeMillis >= 300L;
       if (shouldExecute) {
          action.invoke();
          Unit result = Unit.INSTANCE;
       }

       // Stamped even when the click was skipped, so a burst of taps spaced under 300 ms apart
       // keeps pushing the window forward; e.g. taps at 0, 200 and 400 ms run only the first.
       clickTimer.timeMillis = System.currentTimeMillis();
       return Unit.INSTANCE;
    }
 }
}
