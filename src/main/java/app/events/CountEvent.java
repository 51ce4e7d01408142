/*
 * Marker BaseEvent subclass; sender and type pass unchanged to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class CountEvent extends BaseEvent {
  public CountEvent(Object obj, int type) {
    super(obj, type);
  }
}
