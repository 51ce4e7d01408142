/*
 * Opens the card's more-info screen with a FormPortoMoreInfoDetail in the "moreInfo" extra and
 * checks that its title, list entries and note appear as Compose text. The class does not extend
 * NoServerTest and stores no vehicle. Pressing the call to action's label must finish the
 * activity.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card's "more info" screen lists the detail it is given; its button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuotePortoCardMoreInfoActivityTest {

    @Test
    public void showsDetailAndCloses() {
        // Two list entries and one note; the test checks the title, the second entry and the note,
        // and the first text of the call to action, "Voltar", is the button label.
        FormPortoMoreInfoDetail detail = new FormPortoMoreInfoDetail("Vantagens do cartão",
                Arrays.asList("Desconto no seguro", "Parcelamento sem juros"),
                Collections.singletonList("Sujeito a análise de crédito"),
                new FormCallToAction("Voltar", "Deseja adquirir?", null, null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuotePortoCardMoreInfoActivity.class)
                .putExtra("moreInfo", detail);
        InsurerQuotePortoCardMoreInfoActivity screen =
                Robolectric.buildActivity(InsurerQuotePortoCardMoreInfoActivity.class, intent).setup().get();

        assertNotNull(ComposeNodes.withText(screen, "Vantagens do cartão"));
        assertNotNull(ComposeNodes.withText(screen, "Parcelamento sem juros"));
        assertNotNull(ComposeNodes.withText(screen, "Sujeito a análise de crédito"));
        // The button is found by the call to action's first text; its second text, "Deseja
        // adquirir?", is not checked.
        ComposeNodes.click(screen, "Voltar");

        // isFinishing returning true shows that the click finished the activity; no result is
        // checked.
        assertTrue(screen.isFinishing());
    }
}
