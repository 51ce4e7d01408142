package app.events;

import app.fuel.api.EventResult;
import errors.BaseFailure;

/**
 * Failure carrying its sender, the EventResult message and the cause.
 */
public final class ServerFailure extends BaseFailure {
  public ServerFailure(Object obj, EventResult message, Throwable cause) {
    super(obj, message, cause);
  }
}
