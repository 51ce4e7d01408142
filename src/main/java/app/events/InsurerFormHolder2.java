package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

/**
 * Pairs form answers with a token string; both are final once constructed.
 */
public final class InsurerFormHolder2 {
    public final InsurerFormAnswersBody answers;
    public final String token;
    public InsurerFormHolder2(InsurerFormAnswersBody answers, String token) {
        this.answers = answers;
        this.token = token;
    }
}
