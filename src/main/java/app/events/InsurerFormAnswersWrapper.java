/*
 * Immutable wrapper around one InsurerFormAnswersBody reference, stored as passed with no checks.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerFormAnswersWrapper {
    public final InsurerFormAnswersBody answers;

    public InsurerFormAnswersWrapper(InsurerFormAnswersBody answers) {
        this.answers = answers;
    }
}
