/*
 * Result event carrying an untyped List reply for a ProfileDraft request, sent with code 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class ItemListEvent extends BaseEvent {

    public final List items;

    public ItemListEvent(ProfileDraft draft, List items) {
        super(draft, 6);
        this.items = items;
    }
}
