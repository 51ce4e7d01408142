package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Raw List of items from a LabelPair source, posted with priority 6.
 */
public final class ItemsEvent4 extends BaseEvent {
    public final List items;
    public ItemsEvent4(LabelPair source, List items) {
        super(source, 6);
        this.items = items;
    }

    /** The alerts list answered for an EmptyMarker request (ResponseCallback3 branch 26). */
    public ItemsEvent4(EmptyMarker source, List items) {
        super(source, 6);
        this.items = items;
    }
}
