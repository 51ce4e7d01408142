/*
 * Pointer-input handler that runs a ClickHandler, built around the given pressed-state holder,
 * inside the scope's pointer-event loop. The handler is a suspending call, so its result is either
 * the coroutine suspension marker or completion.
 */
package app.compose.clickable;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PressTracker implements PointerInputEventHandler {
   public final MutableState pressedState;

   public PressTracker(MutableState pressedState) {
      super();
      this.pressedState = pressedState;
   }

   @Override
   public final Object invoke(PointerInputScope scope, final Continuation continuation) {
      Object result = scope.awaitPointerEventScope(new ClickHandler(pressedState, null), continuation);
      // A suspended event loop must hand the marker back unchanged so the coroutine machinery can
      // resume it later; any other result means the loop finished, and Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
