/*
 * Event carrying a Regularization, passed to BaseEvent with a RegularizationSource as sender and
 * the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Regularization;

public final class RegularizationEvent extends BaseEvent {
    public final Regularization regularization;

    public RegularizationEvent(RegularizationSource parent, Regularization regularization) {
        super(parent, 6);
        this.regularization = regularization;
    }
}
