package app.events;

import base.BaseEvent;

/**
 * Success of the invoice resend for a tag order (ResponseCallback3 branch 12); target is the
 * KeyValueHolder the request was made with.
 */
public final class TagOrderStepEvent extends BaseEvent {
    public final Object target;

    public TagOrderStepEvent(Object target, int defaults) {
        super(target, defaults);
        this.target = target;
    }
}
