package app.events;

import base.BaseEvent;

/**
 * Tells the home screens to clear the selected city; without a request it is a reset of the
 * city itself, not the answer to a screen's request.
 */
public final class CityResetEvent extends BaseEvent {
    public CityResetEvent(Object request) {
        super(request, 6);
    }
}
