package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import app.text.CurrencyMaskWatcher;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Locale;
import masking.MaskTextWatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Date texts of the booking and magazine screens (AppUtils), and the masks the form and fuel
 * fields format their text with while the user types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class DateAndInputMaskRulesTest {

    @Test
    public void isoDatesAreShownInTheGarageZoneOrTheMagazineLocale() {
        // Booking dates are UTC ("...Z", as the date picker builds them) or carry an offset
        assertEquals("00:00", AppUtils.formatDate("2024-05-10T03:00:00Z", "HH:mm", "America/Sao_Paulo"));
        assertEquals("10/05/2024", AppUtils.formatDate("2024-05-10T03:00:00Z", "dd/MM/yyyy", "America/Sao_Paulo"));
        assertEquals("09/05/2024", AppUtils.formatDate("2024-05-10T02:59:59Z", "dd/MM/yyyy", "America/Sao_Paulo"));
        assertEquals("14:30", AppUtils.formatDate("2024-05-10T14:30:00.000-03:00", "HH:mm", "America/Sao_Paulo"));
        assertEquals("14:30", AppUtils.formatDate("2024-05-10T14:30:00-03:00", "HH:mm", "America/Sao_Paulo"));
        assertNull(AppUtils.formatDate("amanhã", "HH:mm", "America/Sao_Paulo"));
        // The magazine passes the pt-BR locale by its display name: months stay in Portuguese
        String localeName = new Locale("pt", "BR").getDisplayName();
        String shown = AppUtils.formatDate("2024-05-10T12:00:00", "dd MMM yyyy, HH'h'mm", localeName);
        assertTrue(shown, shown.startsWith("10 mai"));
        assertTrue(shown, shown.endsWith("2024, 12h00"));
    }

    @Test
    public void fixedMasksInsertSeparatorsAsDigitsAreTypedAndDeleted() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The phone field only accepts digits and is as long as its mask
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        field.addTextChangedListener(new MaskTextWatcher(field, "(##) #####-####"));
        for (char c : "11987654321".toCharArray()) {
            field.getText().append(c);
        }
        assertEquals("(11) 98765-4321", field.getText().toString());
        assertEquals(15, field.getSelectionEnd());
        // Deleting back to a separator drops the separator with the digit
        field.getText().delete(11, 15);
        assertEquals("(11) 98765", field.getText().toString());
        // A pasted, already formatted document keeps its form
        EditText document = new EditText(RuntimeEnvironment.getApplication());
        document.addTextChangedListener(new MaskTextWatcher(document, "###.###.###-##"));
        document.setText("111.444.777-35");
        assertEquals("111.444.777-35", document.getText().toString());
        document.setText("1114447773599");
        assertEquals("111.444.777-35", document.getText().toString());
    }

    @Test
    public void moneyIsTypedAsCentsWithThousandsGrouped() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        field.addTextChangedListener(new CurrencyMaskWatcher(field, "R$ "));
        field.getText().append('5');
        assertEquals("R$ 0,05", field.getText().toString());
        for (char c : "0123456".toCharArray()) {
            field.getText().append(c);
        }
        assertEquals("R$ 501.234,56", field.getText().toString());
        field.getText().delete(field.length() - 1, field.length());
        assertEquals("R$ 50.123,45", field.getText().toString());
        for (char c : "67890".toCharArray()) {
            field.getText().append(c);
        }
        // 17 characters is the field's limit: a further digit is refused
        assertEquals("R$ 501.234.567,89", field.getText().toString());
        field.getText().append('1');
        assertEquals("R$ 501.234.567,89", field.getText().toString());
        field.getText().clear();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void fuelAnswersAreGroupedAsTheirQuestionAsks() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A question with decimals (liters, price): the digits are read as cents
        CustomMaskedText liters = new CustomMaskedText(themed);
        liters.setFuelQuestion(new FuelQuestion("liters", "Litros", null, "L", null, null, 2));
        EditText input = liters.getInput();
        for (char c : "0123456".toCharArray()) {
            input.getText().append(c);
        }
        assertEquals("1.234,56", input.getText().toString());
        input.getText().delete(input.length() - 1, input.length());
        assertEquals("123,45", input.getText().toString());
        // A whole-number question (odometer): "." groups the thousands
        CustomMaskedText odometer = new CustomMaskedText(themed);
        odometer.setFuelQuestion(new FuelQuestion("odometer", "Km", null, "km", null, null, null));
        EditText km = odometer.getInput();
        for (char c : "12345678".toCharArray()) {
            km.getText().append(c);
        }
        assertEquals("12.345.678", km.getText().toString());
        km.getText().clear();
        assertEquals("", km.getText().toString());
    }
}
