/*
 * Loads a one-question form whose logic jumps to a thank-you screen, builds the closing screen and
 * checks that only that screen's texts appear.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The closing screen of a form shows the thank-you screen the form's logic led to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexCompleteActivityTest {

    @Test
    public void showsTheThankYouScreenReached() throws Exception {
        // The single logic entry jumps to ref ty1 under an always condition; a second screen, ty2,
        // exists so the test can check that the other one is not shown.
        FormSession.load("{\"id\":\"f1\",\"title\":\"Pesquisa\","
                + "\"fields\":[{\"id\":\"q1\",\"ref\":\"name\",\"title\":\"Seu nome\",\"type\":\"short_text\"}],"
                + "\"logic\":[{\"type\":\"hidden\",\"actions\":[{\"action\":\"jump\","
                + "\"details\":{\"to\":{\"type\":\"thankyou\",\"value\":\"ty1\"}},\"condition\":{\"op\":\"always\",\"vars\":[]}}]}],"
                + "\"thankyou_screens\":[{\"id\":\"t1\",\"ref\":\"ty1\",\"title\":\"Obrigado!\","
                + "\"properties\":{\"description\":\"Sua resposta foi enviada\"}},"
                + "{\"id\":\"t2\",\"ref\":\"ty2\",\"title\":\"Ate logo\"}]}");

        ValtaNexCompleteActivity screen = Robolectric.buildActivity(ValtaNexCompleteActivity.class).setup().get();
        // setup drives the activity to resumed; idling the main looper then runs the queued work
        // the Compose content needs before its texts can be found.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("thank-you title not shown", FormSession.findText(screen, "Obrigado!"));
        assertNotNull("thank-you text not shown", FormSession.findText(screen, "Sua resposta foi enviada"));
        assertNull(FormSession.findText(screen, "Ate logo"));
    }
}
