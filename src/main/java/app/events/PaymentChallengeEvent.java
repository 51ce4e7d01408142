/*
 * Event holding a PaymentChallenge plus a required flag from an IdTextHolder source; both are set
 * once in final fields, and the result code passed to BaseEvent is always 6, whatever the flag.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentChallenge;

public final class PaymentChallengeEvent extends BaseEvent {

    public final PaymentChallenge challenge;
    public final boolean required;

    public PaymentChallengeEvent(final IdTextHolder eventSource, final PaymentChallenge challenge,
        final boolean required) {
        super(eventSource, 6);
        this.challenge = challenge;
        this.required = required;
    }

}
