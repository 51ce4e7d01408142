/*
 * Request that InsurerEventHandler sends to createInsuranceQuote, answers first and token second,
 * under ApiCallback3 kind 25; both fields are final.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerQuoteCreateHolder {
    public final InsurerFormAnswersBody answers;
    public final String token;
    public InsurerQuoteCreateHolder(InsurerFormAnswersBody answers, String token) {
        this.answers = answers;
        this.token = token;
    }
}
