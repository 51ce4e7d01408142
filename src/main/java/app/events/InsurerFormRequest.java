/*
 * Pairs an InsurerFormAnswersBody with a token; the constructor takes the body first, the reverse
 * of InsurerCheckoutRequest.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerFormRequest {

    public final InsurerFormAnswersBody body;
    public final String token;

    public InsurerFormRequest(InsurerFormAnswersBody body, String token) {
        this.body = body;
        this.token = token;
    }
}
