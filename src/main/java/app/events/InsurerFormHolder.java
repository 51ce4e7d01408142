package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

/**
 * Holds insurer answers by reference. Same shape as NewPortoCardHolder, but a distinct type.
 */
public final class InsurerFormHolder {

    public final InsurerFormAnswersBody answers;

    public InsurerFormHolder(final InsurerFormAnswersBody answers) {
        this.answers = answers;
    }

}
