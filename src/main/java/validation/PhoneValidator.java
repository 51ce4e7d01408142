package validation;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * Passes a phone number with its area code (ten digits or more).
 */
public final class PhoneValidator implements Validator {

    @Override
    public boolean validate(String input, String masked) {
        return input != null && ValidationUtils.isValidPhone(input);
    }
}
