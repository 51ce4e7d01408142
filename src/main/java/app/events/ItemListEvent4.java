package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * The items field is mutable and unset by the constructor; it stays null until assigned.
 */
public final class ItemListEvent4 extends BaseEvent {
    public List items;

    public ItemListEvent4(Object src, int result) {
        super(src, result);
    }
}
