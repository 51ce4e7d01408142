/*
 * Event adding nothing to BaseEvent's request and flags.
 */
package app.events;

import base.BaseEvent;

public final class ReloadEvent extends BaseEvent {

    public ReloadEvent(Object request, int flags) {
        super(request, flags);
    }
}
