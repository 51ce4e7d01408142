/*
 * Builds InsurerQuoteChatRequestedActivity with an InsuranceChatRequested under the
 * "chatRequested" extra. Through ComposeNodes it checks that the title and message are shown, then
 * clicks the call to action by its title and reads the finish state and result code from
 * Robolectric's shadow.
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

/** After a chat was requested, the screen shows its title and message; continuing closes it with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteChatRequestedActivityTest {

    @Test
    public void showsRequestedChatAndContinues() {
        // The call to action has only a title, and the screen's continue button shows that title,
        // so the test clicks it by the same text.
        InsuranceChatRequested requested = new InsuranceChatRequested("Atendimento", "Um corretor vai falar com você",
                new FormCallToAction("Entendi", null, null, null, null), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteChatRequestedActivity.class)
                .putExtra("chatRequested", requested);
        InsurerQuoteChatRequestedActivity screen =
                Robolectric.buildActivity(InsurerQuoteChatRequestedActivity.class, intent).setup().get();

        assertNotNull(ComposeNodes.withText(screen, "Atendimento"));
        assertNotNull(ComposeNodes.withText(screen, "Um corretor vai falar com você"));
        ComposeNodes.click(screen, "Entendi");

        assertTrue(screen.isFinishing());
        // Only the result code is asserted; the result data is left unchecked.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
