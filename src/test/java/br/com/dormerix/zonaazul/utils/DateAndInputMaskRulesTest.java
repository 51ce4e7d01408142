package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Date texts of the booking and magazine screens (AppUtils), the masks the fuel fields
 * format their text with while the user types, and the colours of a masked form field.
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

    /** A masked field forced white and then back shows its text, hint and check icon in normal colours again. */
    @Test
    public void maskedFieldLeavesWhiteWhenForceEnds() {
        FormMaskedInputView field = new FormMaskedInputView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        field.setForceWhite(true);
        field.binding.executePendingBindings();
        field.setForceWhite(false);
        field.binding.executePendingBindings();
        assertNotEquals(Color.WHITE, field.getEditText().getCurrentTextColor());
        assertNotEquals(Color.WHITE, field.getEditText().getCurrentHintTextColor());
        assertNull(field.binding.checkIcon.getImageTintList());
        assertNull(field.binding.toggleButton.getImageTintList());
    }
}
