/*
 * Event with no fields; holder and requirement are handed to BaseEvent unchanged.
 */
package app.events;

import base.BaseEvent;

public final class SettingsLoad extends BaseEvent {
    public SettingsLoad(Object holder, int requirement) {
        super(holder, requirement);
    }
}
