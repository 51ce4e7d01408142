/*
 * Immutable request wrapping one InsurerFormAnswersBody; the reference is stored as given, not
 * copied.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class NewPortoCardHolder {

    public final InsurerFormAnswersBody answers;

    public NewPortoCardHolder(final InsurerFormAnswersBody answers) {
        this.answers = answers;
    }

}
