/*
 * Pairs a token string with an InsurerCheckoutOrderBody; the constructor takes the token first,
 * then the body.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerCheckoutOrderBody;

public final class InsurerCheckoutRequest {

    public final String token;
    public final InsurerCheckoutOrderBody body;

    public InsurerCheckoutRequest(String token, InsurerCheckoutOrderBody body) {
        this.token = token;
        this.body = body;
    }
}
