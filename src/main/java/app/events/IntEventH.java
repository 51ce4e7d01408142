/*
 * Field-less event forwarding its source and int result to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class IntEventH extends BaseEvent {
    public IntEventH(Object src, int result) {
            super(src, result);
        }
}
