package app.events;

import base.BaseEvent;

/**
 * Event that carries only a tag and an action code given by the caller.
 */
public final class ActionEvent3 extends BaseEvent {

    public ActionEvent3(Object tag, int action) {
        super(tag, action);
    }

}
