/*
 * Builds the club error screen with a message in its intent extra, checks through Compose
 * semantics that both the fixed title resource and that exact message are shown, then clicks the
 * back button and expects the activity to be finishing.
 */
package br.com.dormerix.zonaazul.activity.clube;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The club's error screen shows the failure's message; its button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ClubeErrorActivityTest {

    @Test
    public void showsFailureMessageAndLeaves() {
        // The extra key is the activity's own constant, so the test keeps working if the key's
        // value changes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubeErrorActivity.class)
                .putExtra(ClubeErrorActivity.content, "Clube indisponível no momento");
        ClubeErrorActivity screen = Robolectric.buildActivity(ClubeErrorActivity.class, intent).setup().get();

        assertNotNull(ComposeNodes.withText(screen, screen.getString(R.string.clube_error_title)));
        assertNotNull(ComposeNodes.withText(screen, "Clube indisponível no momento"));
        // The button is found by its string resource text, so the label on screen must match that
        // resource exactly.
        ComposeNodes.click(screen, screen.getString(R.string.clube_error_back));

        assertTrue(screen.isFinishing());
    }
}
