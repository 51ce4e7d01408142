/*
 * Checks the rating screen two ways. A real touch on the fourth star of the one visible row,
 * followed by Continuar, sends 4 and opens the input screen. Continuar with no star leaves the
 * screen in place, marks the stars and stores nothing.
 */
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

    /**
     * Five steps and required, shared by both tests.
     */
    private static final String RATING =
            "{\"id\":\"q1\",\"ref\":\"rate\",\"title\":\"Avalie o app\",\"type\":\"rating\",\"properties\":{\"steps\":5},\"validations\":{\"required\":true}}";

    @Test
    public void pickedStarsAreSentAndTheNextQuestionOpens() throws Exception {
        Typeform form = FormSession.loadFieldThenText(RATING);
        ValtaNexRatingActivity screen = Robolectric.buildActivity(ValtaNexRatingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<>();
        // Searching the whole decor view and expecting one hit checks that the title is shown
        // exactly once.
        screen.getWindow().getDecorView().findViewsWithText(title, "Avalie o app", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the question's title is not shown", 1, title.size());

        // The screen shows one row of stars, above "Continuar"; a finger taps its fourth star.
        java.util.List<android.view.View> fourth = shown(screen.getWindow().getDecorView(), br.com.jalravo.bhz.R.id.star3, new java.util.ArrayList<>());
        // A single visible, laid-out star3 rules out a second or hidden row being hit; the
        // expected answer 4 treats star3 as the fourth star.
        assertEquals("one row of stars is shown", 1, fourth.size());
        int[] star = new int[2], submit = new int[2];
        fourth.get(0).getLocationInWindow(star);
        screen.binding.composeSubmit.getLocationInWindow(submit);
        // In window coordinates, the star's bottom edge, its top plus its height, must not pass
        // Continuar's top.
        assertTrue("the stars lie above Continuar", star[1] + fourth.get(0).getHeight() <= submit[1]);
        // The tap lands on the star's centre, e.g. a star at x 300 with width 60 is hit at x 330.
        float x = star[0] + fourth.get(0).getWidth() / 2f, y = star[1] + fourth.get(0).getHeight() / 2f;
        // A down at time 0 and an up at 50 ms on the same point form a tap routed through normal
        // touch dispatch, not performClick.
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, form.answerForField("rate").getRaw());
    }

    /**
     * Collects every view with the given id that is shown and has a non-zero width and height,
     * searching depth-first; views in hidden or unmeasured branches are left out.
     */
    private static java.util.List<android.view.View> shown(android.view.View view, int id, java.util.List<android.view.View> found) {
        if (view.getId() == id && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown(((android.view.ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    @Test
    public void requiredRatingWithoutStarsIsMarkedAndStays() throws Exception {
        Typeform form = FormSession.loadFieldThenText(RATING);
        ValtaNexRatingActivity screen = Robolectric.buildActivity(ValtaNexRatingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No star has been touched before Continuar.
        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivity());
        // An activated stars view is the mark the screen sets on a required rating left empty.
        assertTrue(screen.binding.stars.isActivated());
        assertNull(form.answerForField("rate"));
    }
}
