/*
 * Event holding a BankDebitIssuer for a TextHolder source, always built with requirement 6 for
 * BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.BankDebitIssuer;

public final class BankDebitIssuerLoaded extends BaseEvent {
    public final BankDebitIssuer issuer;

    public BankDebitIssuerLoaded(TextHolder holder, BankDebitIssuer issuer) {
        super(holder, 6);
        this.issuer = issuer;
    }
}
