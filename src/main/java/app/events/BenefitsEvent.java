/*
 * Event carrying a Benefits result for a StringHolder source, always passing 6 as BaseEvent's
 * priority argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Benefits;

public final class BenefitsEvent extends BaseEvent {
    public final Benefits benefits;
    public BenefitsEvent(StringHolder source, Benefits benefits) {
        super(source, 6);
        this.benefits = benefits;
    }
}
