/*
 * Event carrying RequiredDocuments together with an accepted flag; its source is a
 * RequiredDocumentsHolder, both values are final, and the kind is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.RequiredDocuments;

public final class RequiredDocumentsEvent extends BaseEvent {
    public final RequiredDocuments requiredDocuments;
    public final boolean accepted;

    public RequiredDocumentsEvent(RequiredDocumentsHolder source, RequiredDocuments requiredDocuments, boolean accepted) {
        super(source, 6);
        this.requiredDocuments = requiredDocuments;
        this.accepted = accepted;
    }
}
