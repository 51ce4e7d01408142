/*
 * Event with a mutable raw Map params, left null until assigned.
 */
package app.events;

import java.util.Map;

import base.BaseEvent;

public final class ParamsEvent extends BaseEvent {

    public Map params;

    public ParamsEvent(Object request, int flags) {
        super(request, flags);
    }
}
