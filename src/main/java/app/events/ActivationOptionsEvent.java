/*
 * Event holding an ActivationOptions value from an ActivationOptionsCallback source, with the
 * result code passed to BaseEvent fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ActivationOptions;

public final class ActivationOptionsEvent extends BaseEvent {

    public final ActivationOptions options;

    public ActivationOptionsEvent(final ActivationOptionsCallback eventSource, final ActivationOptions options) {
        super(eventSource, 6);
        this.options = options;
    }

}
