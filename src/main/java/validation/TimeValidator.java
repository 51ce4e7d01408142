package validation;

import app.util.messages.Validator;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

/**
 * Passes a time of day as the "##:##" mask shows it, 00:00 to 23:59; the masked text is
 * checked, since the colon is the mask's.
 */
public final class TimeValidator implements Validator {

    @Override
    public boolean validate(String input, String masked) {
        return masked != null && ValidationUtils.isValidTime(masked);
    }
}
