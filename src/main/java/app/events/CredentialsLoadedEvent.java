/*
 * Event carrying CredentialsLoaded with a CredentialsLoadRequest as its source; the constructor
 * fixes the kind at 6 instead of taking it as an argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

public final class CredentialsLoadedEvent extends BaseEvent {
    public final CredentialsLoaded credentialsLoaded;

    public CredentialsLoadedEvent(CredentialsLoadRequest source, CredentialsLoaded credentialsLoaded) {
        super(source, 6);
        this.credentialsLoaded = credentialsLoaded;
    }
}
