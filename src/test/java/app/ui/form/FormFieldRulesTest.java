/*
 * Each case wraps a single rule in a FieldDocument, sets the input and returns the result of
 * validate(). Two known-valid CPFs pass. The first CPF with only its last digit changed fails, as
 * does a string of one repeated digit. For expiry, the first case passes, while a past date, month
 * 13 and an input containing a slash all fail.
 */
package app.ui.form;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.Modifier;
import host.ProviderStart;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules a form field checks in validate(): a CPF's check digits and a card's expiry month. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FormFieldRulesTest {

    /**
     * The field carries only the rule under test, so validate() reports that rule alone.
     */
    private static boolean validates(ValidationRule rule, String input) {
        FieldDocument field = new FieldDocument(Modifier.Companion, "document", "Documento", List.of(rule), null, null);
        field.setValue(input);
        return field.validate();
    }

    @Test
    public void cpfFieldChecksBothCheckDigits() {
        assertTrue(validates(new CpfValidator(), "11144477735"));
        assertTrue(validates(new CpfValidator(), "52998224725"));
        // This differs from the first valid CPF only in its final check digit.
        assertFalse(validates(new CpfValidator(), "11144477734"));
        assertFalse(validates(new CpfValidator(), "22222222222"));
    }

    @Test
    public void expiryFieldRejectsPastAndImpossibleMonths() {
        assertTrue(validates(new ExpiryValidator(), "1299"));
        assertFalse(validates(new ExpiryValidator(), "0120"));
        assertFalse(validates(new ExpiryValidator(), "1399"));
        // Four characters with a slash still fail, so length alone does not satisfy the expiry
        // rule.
        assertFalse(validates(new ExpiryValidator(), "12/9"));
    }
}
