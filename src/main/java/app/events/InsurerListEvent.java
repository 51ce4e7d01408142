/*
 * Result event whose public items list the constructor leaves unset, so it starts null.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class InsurerListEvent extends BaseEvent {

    public InsurerListEvent(Object src, int result) {
            super(src, result);
        }

    public List items;
}
