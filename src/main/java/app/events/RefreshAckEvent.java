/*
 * BaseEvent subtype with no fields; source and result code pass straight through.
 */
package app.events;

import base.BaseEvent;

public final class RefreshAckEvent extends BaseEvent {

    public RefreshAckEvent(final Object eventSource, final int eventResult) {
        super(eventSource, eventResult);
    }

}
