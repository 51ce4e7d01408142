/*
 * Wraps an optional no-argument callback so it can be passed on as a Function0 that forwards to
 * it. The kind picks one of the switch's variants, and each variant calls the callback when it is
 * present. Most variants ignore a null callback and return Unit, but a few return null instead,
 * and a few require the callback to be non-null.
 */
package parking.monthly.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both fields are final and invoke changes no state, so repeated calls behave the same apart from
 * the callback's own effects.
 */
public final class NullableCallbackInvoker implements Function0 {
   public final int kind;
   /**
    * May be null for every kind except 24, 25, 27 and 28.
    */
   public final Function0 field;

   public NullableCallbackInvoker(int kind, Function0 callback) {
      // Argument order is kind first, then callback, the reverse of the activity-based wrappers in
      // this package.
      this.kind = kind;
      this.field = callback;
   }

   @Override
   public final Object invoke() {
      // Kind values outside 0 to 28, including negatives, fall through to the default, which
      // behaves like kind 0.
      switch (this.kind) {
         case 0: {
            // Shared pattern for most kinds: read the field once into a local, invoke it only when
            // non-null, and return Unit, discarding whatever the callback returned.
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 4: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 7: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 8: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         // Unlike its neighbours, kind 9 reports whether anything ran: Unit after a call, null
         // when the callback is absent.
         case 9: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
               return Unit.INSTANCE;
            }

            return null;
         }
         case 10: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 11: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 12: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 13: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 14: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 15: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 16: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 17: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 18: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 19: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 20: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 21: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 22: {
            // Kind 22 casts the callback's result to Unit, so the callback must return Unit or
            // null; any other result throws ClassCastException.
            Function0 callback = this.field;
            if (callback != null) {
               Unit result = (Unit) callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 23: {
            // Kind 23 matches kind 9: it returns null when there is no callback.
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
               return Unit.INSTANCE;
            }

            return null;
         }
         case 24:
            // Kinds 24 and 25 call the field with no null check, so building them with a null
            // callback leads to a NullPointerException on invoke.
            this.field.invoke();
            return Unit.INSTANCE;
         case 25:
            this.field.invoke();
            return Unit.INSTANCE;
         case 26: {
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 27:
            // Kinds 27 and 28 share that requirement, while kind 26 between them tolerates null.
            this.field.invoke();
            return Unit.INSTANCE;
         case 28:
            this.field.invoke();
            return Unit.INSTANCE;
         default: {
            // The default returns Unit whether or not a callback ran, so callers cannot tell the
            // two cases apart from the result.
            Function0 callback = this.field;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
