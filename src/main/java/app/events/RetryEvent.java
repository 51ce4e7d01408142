/*
 * Body-less event that ResponseCallback3 posts after a case 22 success.
 */
package app.events;

import base.BaseEvent;

public final class RetryEvent extends BaseEvent {

    public RetryEvent(Object request, int flags) {
        super(request, flags);
    }
}
