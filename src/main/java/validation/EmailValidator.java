package validation;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * Passes a well-formed e-mail address; the screens that ask for one share it.
 */
public final class EmailValidator implements Validator {
    public final int kind;

    public EmailValidator() {
        this(0);
    }

    public EmailValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean validate(String input, String masked) {
        return input != null && ValidationUtils.isValidEmail(input.trim());
    }
}
