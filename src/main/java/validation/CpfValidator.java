package validation;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * Passes a valid CPF; the mask's dots and dash are ignored.
 */
public final class CpfValidator implements Validator {

    @Override
    public boolean validate(String input, String masked) {
        return input != null && ValidationUtils.isValidCpf(input);
    }
}
