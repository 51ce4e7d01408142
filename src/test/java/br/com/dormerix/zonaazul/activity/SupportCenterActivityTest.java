/*
 * Starts the support center with a two-channel SupportCenter passed as the "supportCenter" extra
 * and checks the title and row count. Clicking the web channel must start WebViewActivity with the
 * channel's URL plus a "platform=android" query parameter.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.SupportCenter;
import br.com.dormerix.zonaazul.model.SupportCenterItem;
import host.ProviderStart;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The support center lists its channels; a web channel opens in the app's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SupportCenterActivityTest {

    @Test
    public void webChannelOpensPageWithPlatform() {
        // The first channel is an https page; the second is a mailto link, present only to make
        // the row count two.
        SupportCenter center = new SupportCenter("Atendimento", Arrays.asList(
                new SupportCenterItem("Chat", "Fale conosco", "https://example.org/chat"),
                new SupportCenterItem("Email", "Escreva", "mailto:help@example.org")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportCenterActivity.class)
                .putExtra("supportCenter", center);
        SupportCenterActivity screen = Robolectric.buildActivity(SupportCenterActivity.class, intent).setup().get();
        assertEquals("Atendimento", screen.binding.titleText.getText().toString());
        assertEquals(2, screen.binding.recycler.getAdapter().getItemCount());

        // Rows are laid out by setup(), so child 0 is the web channel's row.
        screen.binding.recycler.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL had no query of its own, so the platform parameter is added with "?".
        assertEquals("https://example.org/chat?platform=android", page.getStringExtra("url"));
    }
}
