/*
 * Stateless BaseEvent subclass; the caller supplies both sender and type.
 */
package app.events;

import base.BaseEvent;

public final class ResetEvent extends BaseEvent {
  public ResetEvent(Object obj, int type) {
    super(obj, type);
  }
}
