package validation;

import java.util.Locale;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * The checks of the masked inputs, one per kind: 23 a vehicle chassis (17 letters and digits,
 * either case), 25 a CPF, 26 the 11-digit CRLV code and 27 a phone with area code, as
 * "(##) #####-####" masks it. The input is the unmasked text; the masked text is not needed.
 */
public final class InputValidator implements Validator {
    public final int kind;

    public InputValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean validate(String input, String masked) {
        if (input == null) {
            return false;
        }
        switch (this.kind) {
            case 23:
                return input.toUpperCase(Locale.ROOT).matches("[A-Z0-9]{17}");
            case 25:
                return ValidationUtils.isValidCpf(input);
            case 26:
                return input.matches("[0-9]{11}");
            default:
                return ValidationUtils.isValidPhone(input);
        }
    }
}
