/*
 * Checks the date screen under a zone west of UTC. The test hands the screen a picker preselected
 * at UTC midnight of 1 March 2024, opens it through the select box and confirms it. It then
 * expects the box to show the picker's header text and, after Continuar, the answer 2024-03-01.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.jalravo.typeform.Typeform;
import com.google.android.material.datepicker.MaterialDatePicker;
import host.ProviderStart;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A date question: the select box opens the date picker and the day confirmed there is sent as
 * year-month-day, the day the user picked, also for a user west of UTC (Brazil) picking the 1st.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexDateActivityTest {

    /**
     * Captured per test instance, since JUnit builds one for each test, and restored afterwards so
     * later tests in the same JVM keep their zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void confirmedDayIsSentAndTheNextQuestionOpens() throws Exception {
        // São Paulo is UTC-3 in 2024, so the picker's value, 2024-03-01T00:00Z, is 29 February
        // 21:00 there; reading it in the local zone would yield 2024-02-29.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"since\",\"title\":\"Desde quando?\",\"type\":\"date\"}");
        ValtaNexDateActivity screen = Robolectric.buildActivity(ValtaNexDateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Desde quando?", String.valueOf(screen.binding.select.getHint()));

        // The user pages the picker to 1 March 2024 and taps it (the picker keeps days as UTC midnight).
        long firstOfMarch = LocalDate.of(2024, 3, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().setSelection(firstOfMarch).build();
        // Handing the picker to the screen lets the test reach its selection and dialog after the
        // click.
        screen.setDatePicker(picker);
        screen.binding.select.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button comes from the date picker library's layout, so its id is looked up
        // by resource name.
        int confirmId = screen.getResources().getIdentifier("confirm_button", "id", screen.getPackageName());
        View confirm = picker.requireDialog().findViewById(confirmId);
        assertNotNull("the date picker did not open", confirm);
        // The header is read before confirming; afterwards the select box must show the same text.
        String shownDay = picker.getHeaderText();
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shownDay, screen.binding.select.getText().toString());

        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-03-01", form.answerForField("since").getRaw());
    }
}
