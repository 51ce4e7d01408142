/*
 * Event carrying an ActivationFunds value, with its ActivationFundsRequest passed to BaseEvent as
 * the sender and the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ActivationFunds;

public final class ActivationFundsEvent extends BaseEvent {
    public final ActivationFunds funds;

    public ActivationFundsEvent(ActivationFundsRequest parent, ActivationFunds funds) {
        super(parent, 6);
        this.funds = funds;
    }
}
