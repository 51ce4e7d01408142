/*
 * Builds InsurerInformLandingActivity from an intent that carries an InsuranceChatRequested under
 * "inform" and a REQUEST_CODE, then drives its Compose UI through ComposeNodes. The test finds the
 * message by its text, clicks the call to action by its title, and reads the finish state and
 * result through Robolectric's shadow.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The insurer landing shows the request's disclaimer and call to action; confirming closes it with RESULT_OK and
 * hands back the launch intent, whose REQUEST_CODE (125, the dashboard's inform request) the dashboard matches on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerInformLandingActivityTest {

    @Test
    public void showsRequestAndConfirmsWithOk() {
        // The message holds a literal backslash and n, escaped in the Java source; the check below
        // expects the screen to show it as a real line break.
        InsuranceChatRequested inform = new InsuranceChatRequested("Cotação", "Pedido enviado!\\nAguarde o contato",
                new FormCallToAction("Ver minhas cotações", null, null, null, null), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerInformLandingActivity.class)
                .putExtra("inform", inform)
                .putExtra("REQUEST_CODE", 125);
        InsurerInformLandingActivity screen = Robolectric.buildActivity(InsurerInformLandingActivity.class, intent).setup().get();

        assertNotNull(ComposeNodes.withText(screen, "Pedido enviado!\nAguarde o contato"));
        ComposeNodes.click(screen, "Ver minhas cotações");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent must carry the launch's REQUEST_CODE unchanged; the default of -1
        // makes a missing extra fail instead of matching.
        assertEquals(125, shadowOf(screen).getResultIntent().getIntExtra("REQUEST_CODE", -1));
    }
}
