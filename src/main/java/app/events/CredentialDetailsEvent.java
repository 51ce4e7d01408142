/*
 * Event carrying CredentialDetails with a CredentialDetailsHolder as its source; the constructor
 * fixes the kind at 6 instead of taking it as an argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

public final class CredentialDetailsEvent extends BaseEvent {
    public final CredentialDetails credentialDetails;

    public CredentialDetailsEvent(CredentialDetailsHolder source, CredentialDetails credentialDetails) {
        super(source, 6);
        this.credentialDetails = credentialDetails;
    }
}
