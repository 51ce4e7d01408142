/*
 * Loads a one-question statement form through FormSession, opens the statement screen under
 * Robolectric and taps its "Continuar" button. It then checks three results: the input screen was
 * started next, the "intro" field holds the StatementAnswer singleton, and TypeformStore's current
 * field has moved to the ref "comment".
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.utils.TypeformStore;
import br.com.jalravo.typeform.StatementAnswer;
import br.com.jalravo.typeform.Typeform;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A statement question is only read: continuing records it as seen and opens the next question. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexStatementActivityTest {

    @Test
    public void continuingOpensTheNextQuestion() throws Exception {
        Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"intro\",\"title\":\"Obrigado por participar\",\"type\":\"statement\"}");
        ValtaNexStatementActivity screen = Robolectric.buildActivity(ValtaNexStatementActivity.class).setup().get();
        // Runs the main-looper work queued during setup, so the loader's visibility is read after
        // the screen has settled.
        shadowOf(Looper.getMainLooper()).idle();
        // The question opens uncovered; the loader shows only while an answer is sent.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());

        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        // Null here means the tap started no activity at all.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StatementAnswer.INSTANCE, form.answerForField("intro"));
        // TypeformStore is shared state, so this ref shows the store moved past "intro" to the
        // field after it.
        assertEquals("comment", TypeformStore.INSTANCE.getCurrentField().getRef());
    }
}
