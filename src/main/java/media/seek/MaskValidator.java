package media.seek;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * Checks of the vehicle register sheet's masked inputs: 23 the owner's document (a CPF, or a CNPJ
 * once more than 11 digits are typed) and 24 the RENAVAM number. The input is the unmasked text.
 */
public final class MaskValidator implements Validator {
    public final int kind;

    public MaskValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean validate(String input, String masked) {
        if (input == null) {
            return false;
        }
        if (this.kind == 23) {
            return input.length() > 11 ? ValidationUtils.isValidCnpj(input) : ValidationUtils.isValidCpf(input);
        }
        return ValidationUtils.isValidRenavam(input);
    }
}
