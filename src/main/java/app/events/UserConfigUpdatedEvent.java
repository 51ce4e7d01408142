/*
 * Success event for a user config update, passing sender and status to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class UserConfigUpdatedEvent extends BaseEvent {
    
    public UserConfigUpdatedEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
