/*
 * A single shared three-argument function that ignores its arguments and always returns null, for
 * use where a callback is required but nothing should happen.
 */
package registration;

import kotlin.jvm.functions.Function3;

public final class NullInvoker implements Function3 {
   public static final NullInvoker instance = new NullInvoker();

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      return null;
   }
}
