package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A typed answer is checked by the rule of its question: a CPF by its check digits, a time of day
 * up to 23:59, a phone by its area code, and an amount is typed as cents with thousands grouped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexInputRulesTest {

    private static FormMaskedInputView open(String ref, String type) throws Exception {
        FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"" + ref + "\",\"title\":\"Resposta\",\"type\":\"" + type + "\"}");
        ValtaNexInputActivity screen = Robolectric.buildActivity(ValtaNexInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.binding.input;
    }

    @Test
    public void answersAreCheckedByTheirQuestionsRule() throws Exception {
        FormMaskedInputView document = open("document", "short_text");
        document.getEditText().setText("11144477735");
        assertEquals("111.444.777-35", document.getEditText().getText().toString());
        assertTrue(document.valid);
        document.getEditText().setText("11144477734");
        assertFalse(document.valid);

        FormMaskedInputView time = open("time", "short_text");
        time.getEditText().setText("2359");
        assertEquals("23:59", time.getEditText().getText().toString());
        assertTrue(time.valid);
        time.getEditText().setText("2400");
        assertFalse(time.valid);

        FormMaskedInputView phone = open("phone", "phone_number");
        phone.getEditText().setText("11987654321");
        assertEquals("(11) 98765-4321", phone.getEditText().getText().toString());
        assertTrue(phone.valid);
        // Deleting back to a separator drops the separator with the digits
        phone.getEditText().getText().delete(11, 15);
        assertEquals("(11) 98765", phone.getEditText().getText().toString());
        phone.getEditText().setText("987654321");
        assertFalse(phone.valid);

        FormMaskedInputView amount = open("currency", "short_text");
        amount.getEditText().setText("123456");
        assertEquals("R$ 1.234,56", amount.getEditText().getText().toString());
        amount.getEditText().getText().delete(10, 11);
        assertEquals("R$ 123,45", amount.getEditText().getText().toString());
    }

    /** The question's title shows above the field; a required text left empty is refused and the screen stays. */
    @Test
    public void requiredTextLeftEmptyIsRefusedUnderItsTitle() throws Exception {
        br.com.jalravo.typeform.Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"name\",\"title\":\"Qual é o seu nome?\",\"type\":\"short_text\",\"validations\":{\"required\":true}}");
        ValtaNexInputActivity screen = Robolectric.buildActivity(ValtaNexInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Qual é o seu nome?", screen.binding.titleText.getText().toString());
        while (shadowOf(screen).getNextStartedActivity() != null) { } // the voice input offered on open

        screen.onSubmit();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertNull(shadowOf(screen).getNextStartedActivity());
        org.junit.Assert.assertNull(form.answerForField("name"));
    }

    /** A required text needs three letters: "Bo" is refused, its field marked with the warning, and "Bob" goes on. */
    @Test
    public void requiredTextShorterThanItsMinimumIsRefused() throws Exception {
        br.com.jalravo.typeform.Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"name\",\"title\":\"Qual é o seu nome?\",\"type\":\"short_text\",\"validations\":{\"required\":true}}");
        ValtaNexInputActivity screen = Robolectric.buildActivity(ValtaNexInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(screen).getNextStartedActivity() != null) { } // the voice input offered on open

        screen.binding.input.getEditText().setText("Bo");
        screen.onSubmit();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertNull(shadowOf(screen).getNextStartedActivity());
        org.junit.Assert.assertNull(form.answerForField("name"));
        assertEquals(android.view.View.VISIBLE, screen.binding.input.binding.errorView.getVisibility());

        screen.binding.input.getEditText().setText("Bob");
        screen.onSubmit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", form.answerForField("name").getRaw());
    }

    /** A number of twenty digits, past the Long range, is refused with the field's warning instead of closing the app. */
    @Test
    public void numberPastTheLongRangeIsRefused() throws Exception {
        br.com.jalravo.typeform.Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"count\",\"title\":\"Quantos?\",\"type\":\"number\",\"validations\":{\"required\":true}}");
        ValtaNexInputActivity screen = Robolectric.buildActivity(ValtaNexInputActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.binding.input.getEditText().setText("12345678901234567890");
        screen.onSubmit();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertNull(form.answerForField("count"));
    }
}
