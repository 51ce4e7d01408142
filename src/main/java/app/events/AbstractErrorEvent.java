/*
 * Abstract failure base whose constructor passes null source, response and error to BaseFailure.
 */
package app.events;

import failure.BaseFailure;

public abstract class AbstractErrorEvent extends BaseFailure {
    protected AbstractErrorEvent() {
        super(null, null, null);
    }
}
