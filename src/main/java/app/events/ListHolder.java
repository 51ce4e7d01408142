/*
 * Event whose entries list starts out null and is set after construction.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ListHolder extends BaseEvent {
    public List entries;

    public ListHolder(Object source, int kind) {
        super(source, kind);
    }
}
