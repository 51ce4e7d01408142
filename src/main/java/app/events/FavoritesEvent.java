/*
 * Event holding a raw List from a FavoritesSource source, kept by reference; result code fixed at
 * 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class FavoritesEvent extends BaseEvent {

    public final List favorites;

    public FavoritesEvent(final FavoritesSource eventSource, final List favorites) {
        super(eventSource, 6);
        this.favorites = favorites;
    }

}
