/*
 * Creates five named StateToken constants once, in a static initializer, each with the same second
 * argument 2, so every caller shares the same token objects.
 */
package registration;

import symbols.StateToken;

public abstract class StateConstants {
   public static final StateToken stateReg;
   public static final StateToken stateCompleted;
   public static final StateToken stateCancelled;
   public static final StateToken noResult;
   public static final StateToken paramClause0;

   static {
      stateReg = new StateToken("STATE_REG", 2);
      stateCompleted = new StateToken("STATE_COMPLETED", 2);
      stateCancelled = new StateToken("STATE_CANCELLED", 2);
      noResult = new StateToken("NO_RESULT", 2);
      paramClause0 = new StateToken("PARAM_CLAUSE_0", 2);
   }
}
