package app.events;

import base.BaseEvent;

import java.util.List;

/**
 * Delivers a raw list, with the city holder as its tag.
 */
public final class ItemListEvent2 extends BaseEvent {

    public final List items;

    public ItemListEvent2(CityHolder holder, List items) {
        super(holder, 6);
        this.items = items;
    }

    /** The same list reply for an insurer quote selection (ApiCallback3 kind 17). */
    public ItemListEvent2(InsurerQuoteSelectHolder holder, List items) {
        super(holder, 6);
        this.items = items;
    }
}
