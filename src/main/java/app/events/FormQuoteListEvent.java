/*
 * Passes source and result to BaseEvent; the raw, mutable items list is not set by the constructor
 * and stays null until a caller assigns it.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class FormQuoteListEvent extends BaseEvent {

    public List items;

    public FormQuoteListEvent(final Object eventSource, final int eventResult) {
        super(eventSource, eventResult);
    }

}
