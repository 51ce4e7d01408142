/*
 * Builds a two-step form. Its first step holds a checkbox and a chassi field that is visible only
 * while that checkbox is true, and the test drives the form through Compose clicks. Text inside
 * Compose is found with ComposeNodes, while the help link, which is a TextView, is found by
 * walking the window's view tree with shownText. The steps run in a fixed order: hidden state,
 * check, blocked Continue, uncheck, and then a Continue that reaches the second step, whose title
 * shows that the form moved on.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.FormCondition;
import br.com.dormerix.zonaazul.model.form.FormField;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.FormQuote;
import br.com.dormerix.zonaazul.model.form.FormVisibility;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A form field shown only while a checkbox is checked: hidden at first, shown on check, and skipped by Continue while hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteFormVisibilityTest extends NoServerTest {

    @Test
    public void checkboxShowsDependentFieldAndContinueSkipsItWhenHidden() throws Exception {
        storedVehicle(3L, "ABC1D23");
        FormField hasChassi = new FormField();
        hasChassi.setId("hasChassi");
        hasChassi.setType("CHECKBOX");
        hasChassi.setText("Sei o chassi");
        FormField chassi = new FormField();
        chassi.setId("chassi");
        chassi.setType("CHASSI");
        chassi.setTitle("Número do chassi");
        chassi.setSubtext("Está no documento do veículo");
        // The visibility rule names the checkbox by its id "hasChassi" and the value true, so the
        // chassi field shows only while that checkbox is checked.
        chassi.setVisibility(new FormVisibility("hasChassi", new FormCondition(true)));
        FormCallToAction next = new FormCallToAction("Continuar", null, null, null, null);
        // Both steps share one call to action, so "Continuar" is the button label on each step.
        FormQuote first = new FormQuote("Seu veículo", next, Arrays.asList(hasChassi, chassi), null, null);
        // The second step has no fields, so seeing its title is the only sign that the form
        // advanced.
        FormQuote second = new FormQuote("Seu endereço", next, Collections.emptyList(), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteFormPortoCard.class)
                .putExtra("formPorto", new FormPorto("Cartão Porto Bank", null, null, null, null, Arrays.asList(first, second)))
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteFormPortoCard screen = Robolectric.buildActivity(InsurerQuoteFormPortoCard.class, intent).setup().get();
        // Runs the main-looper work left after setup, so the first step is drawn before its nodes
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("checkbox not shown: " + ComposeNodes.allTexts(screen), ComposeNodes.withText(screen, "Sei o chassi"));
        assertNull("dependent field shown before the check", ComposeNodes.withText(screen, "Número do chassi"));
        // The help link is looked up by a prefix here and by its full text below; shownText uses
        // contains, so either one matches.
        assertFalse("help link shown before the check", shownText(screen.getWindow().getDecorView(), "Onde encontro"));

        // A click on the checkbox's text toggles it; the same click further down unchecks it.
        ComposeNodes.click(screen, "Sei o chassi");
        assertNotNull("dependent field not shown after the check: " + ComposeNodes.allTexts(screen),
                ComposeNodes.withText(screen, "Número do chassi"));
        assertNotNull("subtext not shown", ComposeNodes.withText(screen, "Está no documento do veículo"));
        assertTrue("help link not shown", shownText(screen.getWindow().getDecorView(), "Onde encontro essas informações?"));
        // Shown and empty, the required chassi keeps the form on this step.
        ComposeNodes.click(screen, "Continuar");
        // The second step's title is absent, so the form stayed on the first step.
        assertNull("moved on with a shown empty required field", ComposeNodes.withText(screen, "Seu endereço"));

        // Hidden again, the empty chassi no longer blocks Continue.
        ComposeNodes.click(screen, "Sei o chassi");
        assertNull("dependent field still shown after the uncheck", ComposeNodes.withText(screen, "Número do chassi"));
        ComposeNodes.click(screen, "Continuar");
        assertNotNull("did not move on with the hidden field empty: " + ComposeNodes.allTexts(screen),
                ComposeNodes.withText(screen, "Seu endereço"));
    }

    /** The help link is an HTML TextView inside the Compose screen. */
    private static boolean shownText(View view, String text) {
        // Matching uses contains on the flattened text, so part of the text is enough even when
        // the text is styled.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            // Searches depth-first and returns on the first match; a view that is neither a
            // TextView nor a ViewGroup ends its branch with no match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shownText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
