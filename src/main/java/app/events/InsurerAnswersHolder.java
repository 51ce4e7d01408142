/*
 * Immutable wrapper for one InsurerFormAnswersBody, assigned once by the constructor and never
 * replaced.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerAnswersHolder {
    public final InsurerFormAnswersBody answers;

    public InsurerAnswersHolder(InsurerFormAnswersBody insurerFormAnswersBody) {
        this.answers = insurerFormAnswersBody;
    }
}
