/*
 * Event carrying CCBTerms for a VoidMarker source, with the priority passed to BaseEvent fixed at
 * 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CCBTerms;

public final class CcbTermsEvent extends BaseEvent {
    public final CCBTerms terms;
    public CcbTermsEvent(VoidMarker source, CCBTerms terms) {
        super(source, 6);
        this.terms = terms;
    }
}
