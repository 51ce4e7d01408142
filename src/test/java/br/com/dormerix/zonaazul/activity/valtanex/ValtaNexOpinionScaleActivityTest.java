/*
 * Loads a five-step opinion scale, taps its third item, submits with Continuar and checks that the
 * input screen opens and the answer is 3.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.jalravo.typeform.Typeform;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An opinion scale question: the tapped score is sent as the answer and the next question opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexOpinionScaleActivityTest {

    @Test
    public void tappedScoreIsSentAndTheNextQuestionOpens() throws Exception {
        Typeform form = FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"nps\",\"title\":\"Indicaria?\","
                + "\"type\":\"opinion_scale\",\"properties\":{\"steps\":5,\"labels\":{\"left\":\"Nunca\",\"right\":\"Sempre\"}}}");
        ValtaNexOpinionScaleActivity screen = Robolectric.buildActivity(ValtaNexOpinionScaleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No idle follows this tap, so the test relies on the selection being recorded within the
        // click itself, before Continuar is clicked.
        screen.binding.scale.getBinding().thirdItem.getRoot().performClick();
        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        // The third item being sent as 3 means this scale's items count from 1.
        assertEquals(3, form.answerForField("nps").getRaw());
    }
}
