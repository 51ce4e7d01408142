/*
 * Event reporting whether an open alert exists today, sent with its MaintenanceAlertHolder and
 * type 6.
 */
package app.events;

import base.BaseEvent;

public final class FlagEvent extends BaseEvent {
  public final boolean hasOpenAlertToday;

  public FlagEvent(MaintenanceAlertHolder parent, boolean hasOpenAlertToday) {
    super(parent, 6);
    this.hasOpenAlertToday = hasOpenAlertToday;
  }
}
