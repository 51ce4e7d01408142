/*
 * Passes request and flags to BaseEvent; the raw, mutable items list stays null until a caller
 * assigns it.
 */
package app.events;

import java.util.List;

import base.BaseEvent;

public final class FipeModelSearchEvent extends BaseEvent {

    public List items;

    public FipeModelSearchEvent(Object request, int flags) {
        super(request, flags);
    }
}
