package app.events;

import base.BaseEvent;
import java.util.List;

public final class ItemListEvent3 extends BaseEvent {

    /**
     * This field is neither final nor set in the constructor. It stays null until someone assigns
     * it.
     */
    public List items;

    public ItemListEvent3(final Object eventSource, final int eventResult) {
        super(eventSource, eventResult);
    }

}
