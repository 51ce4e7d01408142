/*
 * BaseEvent subclass adding no fields; it forwards sender and type unchanged.
 */
package app.events;

import base.BaseEvent;

public final class TickEvent extends BaseEvent {
  public TickEvent(Object obj, int type) {
    super(obj, type);
  }
}
