/*
 * Reply to a NextBookingsRequest with an untyped items List and the fixed result code 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class NextBookingsEvent extends BaseEvent {
    public final List items;

    public NextBookingsEvent(final NextBookingsRequest ref, final List items) {
        super(ref, 6);
        this.items = items;
    }
}
