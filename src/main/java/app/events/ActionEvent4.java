/*
 * Event that hands its tag and action code unchanged to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class ActionEvent4 extends BaseEvent {

    public ActionEvent4(Object tag, int action) {
        super(tag, action);
    }

}
