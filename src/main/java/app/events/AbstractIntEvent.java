/*
 * Abstract event base whose no-argument constructor always passes 0 to BaseEvent's single-argument
 * constructor.
 */
package app.events;

import base.BaseEvent;

public abstract class AbstractIntEvent extends BaseEvent {

    protected AbstractIntEvent() {
        super(0);
    }
}
