/*
 * Tests the Porto card form screen, which is built from a FormPorto passed in the intent, by
 * driving its Compose nodes through ComposeNodes. The first test follows a pick across two
 * activities: tapping the insurer field starts the search screen for a result, the search's item
 * listener picks an insurer, and the search's result intent is fed back to the form before
 * Continue builds the quote event. formWith builds a form with one step and one field and keeps
 * its controller in a field, so the After method can tear the activity down. The two tests that
 * use formWith check step validation and the CEP lookup.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.analytics.ListenerAdapter;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.FormField;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.FormQuote;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** An insurer picked on the search screen shows in the form's field and goes out with the quote's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteFormPickedOptionTest extends NoServerTest {

    @Test
    public void pickedInsurerShowsInFieldAndAnswers() throws Exception {
        // The quote answers need a stored vehicle; only the insurer answer is checked here.
        storedVehicle(3L, "ABC1D23");
        FormField company = new FormField();
        company.setId("currentInsurer");
        company.setType("INSURANCE_COMPANY");
        company.setTitle("Seguradora atual");
        FormQuote step = new FormQuote("Seu seguro", new FormCallToAction("Continuar", null, null, null, null),
                Collections.singletonList(company), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteFormPortoCard.class)
                .putExtra("formPorto", new FormPorto("Cartão Porto Bank", null, null, null, null, Collections.singletonList(step)))
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteFormPortoCard screen = Robolectric.buildActivity(InsurerQuoteFormPortoCard.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the field's title starts the insurer search; Robolectric records that start
        // without launching it, so the test builds the search screen from the recorded intent.
        ComposeNodes.click(screen, "Seguradora atual");
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InsurerQuoteSearchCompanyActivity.class.getName(), search.intent.getComponent().getClassName());
        InsurerQuoteSearchCompanyActivity searchScreen =
                Robolectric.buildActivity(InsurerQuoteSearchCompanyActivity.class, search.intent).setup().get();
        // Calls the search screen's item listener directly with the insurer whose id is "10" and
        // whose name is Porto Seguro; no list row is laid out for it.
        new ListenerAdapter(searchScreen, 28).onItemClick(new View(searchScreen), new Insurer("10", "Porto Seguro", null, null, null, null), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // receiveResult finds the pending request by the intent the form started and delivers the
        // search's result intent to the form with RESULT_OK.
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The field must now show the insurer's name, so the form reads the name from the result
        // as well as the id.
        assertNotNull("picked insurer not shown: " + ComposeNodes.allTexts(screen), ComposeNodes.withText(screen, "Porto Seguro"));
        ComposeNodes.click(screen, "Continuar");
        // The answer for currentInsurer is the long 10, parsed from the id string "10"; an Integer
        // 10 would not equal 10L.
        assertEquals(10L, screen.getQuoteEvent().answers.getAnswers().get("currentInsurer"));
        // Continue also sends the quote, which fails with no server; the test ends only after that
        // error is shown.
        awaitErrorShown(screen);
    }

    /**
     * JUnit makes a new instance for each test, so this stays null unless the current test called
     * formWith, and close then skips teardown.
     */
    private ActivityController<InsurerQuoteFormPortoCard> controller;

    /** The form leaves the main looper, so a field it focused keeps no animation running into the next test. */
    @After
    public void close() {
        // Runs pause, stop and destroy in lifecycle order on the activity that formWith started.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Builds a single step holding one field with the given id, type and title, starts the form
     * with pre-checkout id 42, and returns the activity after the main looper idles.
     */
    private InsurerQuoteFormPortoCard formWith(String id, String type, String title) {
        FormField field = new FormField();
        field.setId(id);
        field.setType(type);
        field.setTitle(title);
        FormQuote step = new FormQuote("Seus dados", new FormCallToAction("Continuar", null, null, null, null),
                Collections.singletonList(field), null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteFormPortoCard.class)
                .putExtra("formPorto", new FormPorto("Cartão Porto Bank", null, null, null, null, Collections.singletonList(step)))
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        controller = Robolectric.buildActivity(InsurerQuoteFormPortoCard.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A step whose fields are all validly filled passes validation and completes the form. */
    @Test
    public void validStepCompletesTheForm() {
        storedVehicle(3L, "ABC1D23");
        InsurerQuoteFormPortoCard screen = formWith("cpf", "CPF", "CPF");
        // Puts the 11-digit CPF text straight into the first and only field of the form state,
        // without going through the UI.
        screen.getFormState().getValue().getFields().get(0).setText("11144477735");
        // Calls validation directly; a quote event existing afterwards is the sign that the step
        // passed.
        screen.validateAndAdvance(screen.getNavController(), false);
        assertNotNull("a validly filled step did not pass", screen.getQuoteEvent());
    }

    /** The CEP typed in an address field is looked up, and the address found fills the field's details. */
    @Test
    public void addressFieldLooksUpItsZipCode() {
        storedVehicle(3L, "ABC1D23");
        InsurerQuoteFormPortoCard screen = formWith("address", "ADDRESS", "Endereço");
        // Typing into the node labelled CEP is what starts the lookup; the key the screen stores
        // for it is read back below.
        ComposeNodes.type(screen, "CEP", "01310100");
        assertNotNull("the typed CEP was not looked up", screen.getZipCodeLookup());
        // The reply event is built with the same lookup value the screen stored when the CEP was
        // typed.
        app.events.InsurerAddressEvent found = new app.events.InsurerAddressEvent(screen.getZipCodeLookup(), 0);
        // Only logradouro is set, and the check below expects that street text to appear on the
        // screen.
        found.address = new com.google.gson.Gson().fromJson("{\"logradouro\":\"Avenida Paulista\"}", br.com.dormerix.zonaazul.model.form.InsurerAddress.class);
        // The reply is delivered by calling onEvent directly, not through an event bus.
        screen.onEvent(found);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull("the address found does not show: " + ComposeNodes.allTexts(screen), ComposeNodes.withText(screen, "Avenida Paulista"));
    }
}
