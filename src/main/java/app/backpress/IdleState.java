/*
 * Singleton state that BackCallback publishes to the state flow once a priority -1 gesture
 * finishes.
 */
package app.backpress;

import core.SealedState;

/** Represents no back progress. */
public final class IdleState extends SealedState {
  public static final IdleState INSTANCE = new IdleState();

  @Override
  public final String toString() {
    return "Idle()";
  }
}
