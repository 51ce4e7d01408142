/*
 * Event holding a raw List from a TariffHolder source, kept by reference; the result code given to
 * BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class NotificationsEvent extends BaseEvent {

    public final List notifications;

    public NotificationsEvent(final TariffHolder eventSource, final List notifications) {
        super(eventSource, 6);
        this.notifications = notifications;
    }

}
