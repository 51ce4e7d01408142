package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

/** A rating question under its title: the stars picked are sent as the answer; a required rating needs a star. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexRatingActivityTest {

    private static final String RATING =
            "{\"id\":\"q1\",\"ref\":\"rate\",\"title\":\"Avalie o app\",\"type\":\"rating\",\"properties\":{\"steps\":5},\"validations\":{\"required\":true}}";

    @Test
    public void pickedStarsAreSentAndTheNextQuestionOpens() throws Exception {
        Typeform form = FormSession.loadFieldThenText(RATING);
        ValtaNexRatingActivity screen = Robolectric.buildActivity(ValtaNexRatingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(title, "Avalie o app", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the question's title is not shown", 1, title.size());

        screen.binding.stars.binding.fourthImage.performClick();
        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, form.answerForField("rate").getRaw());
    }

    @Test
    public void requiredRatingWithoutStarsIsMarkedAndStays() throws Exception {
        Typeform form = FormSession.loadFieldThenText(RATING);
        ValtaNexRatingActivity screen = Robolectric.buildActivity(ValtaNexRatingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.binding.stars.isActivated());
        assertNull(form.answerForField("rate"));
    }
}
