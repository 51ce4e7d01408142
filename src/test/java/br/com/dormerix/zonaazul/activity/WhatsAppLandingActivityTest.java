/*
 * Builds a MicroInsurance from JSON that holds only a ticket help entry and opens
 * WhatsAppLandingActivity with it. It checks that the help text appears somewhere in the view tree
 * and that the action button starts a view intent on the help url.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The WhatsApp help landing shows the ticket's help text and its button opens the help link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WhatsAppLandingActivityTest {

    @Test
    public void buttonOpensTicketHelpLink() {
        MicroInsurance insurance = new Gson().fromJson(
                "{\"ticket\":{\"help\":{\"type\":\"WHATSAPP\",\"url\":\"https://wa.me/5531999990000\",\"text\":\"Fale com a gente\"}}}",
                MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsAppLandingActivity.class).putExtra("microInsurance", insurance);
        WhatsAppLandingActivity screen = Robolectric.buildActivity(WhatsAppLandingActivity.class, intent).setup().get();
        // Applies pending data-binding values now, so the text search sees the bound help text.
        screen.binding.executePendingBindings();
        assertTrue("help text not shown", showsText(screen.binding.getRoot(), "Fale com a gente"));

        screen.binding.actionButton.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The intent's data must be the help url exactly as written in the JSON.
        assertEquals("https://wa.me/5531999990000", next.getDataString());
    }

    /**
     * Searches the view tree depth-first for a TextView, or a subclass such as a button, whose
     * whole text equals text. A partial match does not count, and the first hit ends the search.
     */
    private static boolean showsText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
