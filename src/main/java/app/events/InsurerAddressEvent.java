/*
 * Event with caller-chosen priority whose InsurerAddress field is public, mutable and null until a
 * caller sets it.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsurerAddress;

public final class InsurerAddressEvent extends BaseEvent {
    public InsurerAddress address;
    public InsurerAddressEvent(Object source, int priority) {
        super(source, priority);
    }
}
