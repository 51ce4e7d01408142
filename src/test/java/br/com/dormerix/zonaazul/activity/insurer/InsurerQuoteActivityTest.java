/*
 * Runs InsurerQuoteActivity under Robolectric with one Vehicle saved in the default Realm, and the
 * screen builds its requests from that vehicle. Several tests let the status request fail without
 * a server and dismiss the error. They then push the quote form from stubs/server/data.json into
 * the screen's status and quote holders and drive the Compose form through ComposeNodes. Other
 * tests feed activity results and events straight into the screen and idle the main looper so
 * posted work runs before each check. The last test starts a LocalServer and follows the insurer's
 * web card page from the payment options to the payment confirmation.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.Vehicle;
import app.analytics.ListenerAdapter;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.ServedUser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The quote screen asks for the quote status of the selected vehicle; without a server it shows the connection error.
 * A card picked on a payment option screen goes on to the payment confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteActivityTest {

    /**
     * Holds the java.vm.name value found before the class ran, which System.setProperty returns,
     * so restoreVmName can put it back for later test classes in the same JVM.
     */
    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Runs both before and after each test, so each test starts with no Vehicle rows and leaves
     * none behind; each test then saves its single vehicle itself.
     */
    @Before
    @After
    public void clearVehicles() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    @Test
    public void statusRequestForVehicleFailsWithConnectionError() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate writes the vehicle under id 3, replacing any row with that id, and
        // this happens before the screen is built so the screen finds it on creation.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        // The status request is built during setup from the stored vehicle, so its text already
        // holds the plate before any answer comes back.
        assertEquals("ABC1D23", screen.getVehicleRequest().text);

        // The failed request reports back asynchronously, so the check waits for the alert instead
        // of looking at once.
        assertTrue("no error after the failed status request", Await.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The alert's message is the platform dialog's android.R.id.message TextView, compared
        // with the app's connection error string.
        assertEquals(screen.getString(R.string.error_message_connection),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pickedCardGoesOnToPaymentConfirmation() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();

        // The credit card option opens the card screen with request code 206, which returns its own
        // intent with the chosen card.
        screen.getResultLauncher().launch(new Intent(screen, InsurerQuoteCreditCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 12)
                .putExtra("REQUEST_CODE", 206));
        // Robolectric records the launch instead of starting the card screen; the recorded intent
        // is reused so the result matches the request.
        ShadowActivity.IntentForResult cardScreen = shadowOf(screen).getNextStartedActivityForResult();
        // The result data copies the launch intent, so it keeps PRE_CHECKOUT_ID_EXTRA 12 and
        // REQUEST_CODE 206, and it adds an empty PaymentMethod as the chosen card.
        Intent data = new Intent(cardScreen.intent).putExtra("paymentMethod", new PaymentMethod());
        shadowOf(screen).receiveResult(cardScreen.intent, Activity.RESULT_OK, data);
        // Advancing the main looper by 400 ms lets the work the result handler posted run before
        // the next launch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no payment confirmation opened", confirm);
        assertEquals(ProductBuyDialog.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals(210, confirm.intent.getIntExtra("REQUEST_CODE", -1));
        assertNotNull(confirm.intent.getParcelableExtra("paymentMethod"));
        // The pre-checkout id 12 sent back from the card screen became the screen's selected id.
        assertEquals(12, (int) screen.getSelectedId());
    }

    /** The payment options sheet closes on a finger's tap on the dimmed screen above it. */
    @Test
    public void paymentOptionsCloseOnATapAbove() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        app.sheets.InsurancePaymentOptionsSheet sheet = screen.getPaymentOptionsInsuranceBottomSheet();
        // The sheet is shown with an empty option list because only the tap outside it is under
        // test.
        sheet.show(java.util.Collections.emptyList(), screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.view.View root = screen.getWindow().getDecorView();
        // The tap lands at mid-width, a quarter of the way down the window, in the dimmed area
        // above the sheet.
        float x = root.getWidth() / 2f, y = root.getHeight() / 4f;
        // A down at time 0 and an up at 50 ms on the same point make one tap, dispatched through
        // the decor view as a finger's touch would be.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("a tap outside the sheet left it open", sheet.isShowing());
    }

    /** An offer's details keep the offers open; hiring from the details selects that offer. */
    @Test
    public void hireFromOfferDetailSelectsQuote() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        // Gson builds a quote with only the fields this flow reads: id 41, NATIVE transmission,
        // title, insurer name and call-to-action title; id 41 is checked at the end.
        InsuranceQuote quote = new com.google.gson.Gson().fromJson("{\"id\":41,\"transmissionType\":\"NATIVE\",\"title\":\"Tokio Auto\","
                + "\"insuranceCompany\":{\"name\":\"Tokio Marine\"},\"callToAction\":{\"title\":\"CONTRATAR\"}}", InsuranceQuote.class);

        // The "seeMore" action is expected to start InsurerQuoteResultDetailActivity for a result
        // while the quote screen stays open.
        screen.handleQuoteAction("seeMore", quote, null, null, new FormCallToAction(quote.getCallToAction().getTitle(), null, null, null, null), false);
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InsurerQuoteResultDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertFalse(screen.isFinishing());

        // The detail screen's own intent is sent back as the result data with RESULT_OK, and the
        // screen treats this as hiring that offer, so its native select request gets quote id 41.
        shadowOf(screen).receiveResult(detail.intent, Activity.RESULT_OK, detail.intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull("the offer was not selected", screen.getNativeSelectRequest());
        assertEquals(Integer.valueOf(41), screen.getNativeSelectRequest().quoteSelect.getQuoteId());
    }

    /** The served quote form asks whether the car is insured; an insured driver's current insurer is picked from the insurers' list. */
    @Test
    public void servedFormAsksInsuredDriverForCurrentInsurer() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        // No server answers the status: the form is set as the server serves it
        assertTrue("no error after the failed status request", Await.until(() -> ShadowDialog.getLatestDialog() != null));
        // Dismissing the error keeps it from sitting over the form the test drives next.
        ShadowDialog.getLatestDialog().dismiss();
        // The form is the quoteForm array under insurance in the stub server's data file, read by
        // a path relative to the working directory of the test run.
        com.google.gson.JsonElement form = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("insurance").get("quoteForm");
        // Status QUOTATION_START and route quote_step_1 put the screen on the form's first step
        // before the quotes arrive.
        screen.getStatus().setValue("QUOTATION_START");
        screen.getNavigationRoute().setValue("quote_step_1");
        // A TypeToken carries the generic List of FormQuote type to Gson, which a plain class
        // literal cannot do because of type erasure.
        screen.setQuotes(new com.google.gson.Gson().fromJson(form, new com.google.gson.reflect.TypeToken<java.util.List<br.com.dormerix.zonaazul.model.form.FormQuote>>() {}.getType()));
        // withText gives null when no node shows the text, so this proves the current-insurer
        // field is hidden until the car is said to be insured.
        assertNull("insurer asked before the car is said to be insured", ComposeNodes.withText(screen, "Seguradora atual"));

        // Choosing the insured answer reveals the field, and clicking the field starts the insurer
        // search for a result.
        ComposeNodes.click(screen, "Tenho seguro para este carro");
        ComposeNodes.click(screen, "Seguradora atual");
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InsurerQuoteSearchCompanyActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search is opened with comboId "currentInsurer", the id of the field it was opened
        // from.
        assertEquals("currentInsurer", search.intent.getStringExtra("comboId"));
    }

    /** Back from the quote form's second step shows the first again, with its answer; back from the first leaves the quote. */
    @Test
    public void backFromSecondStepShowsTheFirstWithItsAnswer() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        assertTrue("no error after the failed status request", Await.until(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().dismiss();
        com.google.gson.JsonElement form = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("insurance").get("quoteForm");
        // Unlike the previous test, no route is set here; the status alone puts the form on its
        // first step.
        screen.getStatus().setValue("QUOTATION_START");
        screen.setQuotes(new com.google.gson.Gson().fromJson(form, new com.google.gson.reflect.TypeToken<java.util.List<br.com.dormerix.zonaazul.model.form.FormQuote>>() {}.getType()));
        // The CEP is the first step's answer, and CONTINUAR moves on to the second step, which is
        // recognised by its question.
        ComposeNodes.type(screen, "CEP", "30130010");
        ComposeNodes.click(screen, "CONTINUAR");
        assertNotNull("the second step did not show", ComposeNodes.withText(screen, "O carro já tem seguro?"));

        // onBackPressed is called directly, and idling the looper lets the form draw the first
        // step again before its texts are read.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("back closed the quote", screen.isFinishing());
        assertNotNull("the first step did not show again", ComposeNodes.withText(screen, "Onde o carro passa a noite?"));
        // If the check fails, its message lists every text on screen, which shows what appeared in
        // place of the kept CEP.
        assertNotNull("the first step lost its answer: " + ComposeNodes.allTexts(screen), ComposeNodes.withText(screen, "30130"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The CEP typed in the quote form is looked up as it is typed, and the address found shows under it. */
    @Test
    public void typedZipCodeShowsItsAddress() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
        assertTrue("no error after the failed status request", Await.until(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().dismiss();
        com.google.gson.JsonElement form = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("insurance").get("quoteForm");
        screen.getStatus().setValue("QUOTATION_START");
        screen.setQuotes(new com.google.gson.Gson().fromJson(form, new com.google.gson.reflect.TypeToken<java.util.List<br.com.dormerix.zonaazul.model.form.FormQuote>>() {}.getType()));
        // Typing alone starts the lookup, with no button pressed, and the screen exposes the
        // pending lookup request for the check.
        ComposeNodes.type(screen, "CEP", "30130010");
        assertNotNull("the typed CEP was not looked up", screen.getZipCodeLookup());
        assertEquals("30130010", screen.getZipCodeLookup().code);

        // The lookup answer is built by hand as an InsurerAddressEvent tied to the same request,
        // with street, district, city and state parsed from JSON.
        app.events.InsurerAddressEvent found = new app.events.InsurerAddressEvent(screen.getZipCodeLookup(), 0);
        found.address = new com.google.gson.Gson().fromJson("{\"logradouro\":\"Avenida Afonso Pena\",\"bairro\":\"Centro\",\"localidade\":\"Belo Horizonte\",\"uf\":\"MG\"}",
                br.com.dormerix.zonaazul.model.form.InsurerAddress.class);
        // onEvent is called directly with the event, and the idle after it lets the Compose text
        // update.
        screen.onEvent(found);
        shadowOf(Looper.getMainLooper()).idle();
        // The address shows as its four parts joined by comma and space, with the street first and
        // the state last.
        assertNotNull("the address found does not show", ComposeNodes.withText(screen, "Avenida Afonso Pena, Centro, Belo Horizonte, MG"));

        // An unknown CEP is looked up too, and the server's refusal (404) is shown
        ComposeNodes.type(screen, "CEP", "99999999");
        assertEquals("99999999", screen.getZipCodeLookup().code);
        // The error body is JSON with a message field, and the alert is expected to show that
        // message; only its start is checked.
        okhttp3.ResponseBody body = okhttp3.ResponseBody.create("{\"message\":\"CEP não encontrado. Confira o número ou preencha o endereço.\"}", okhttp3.MediaType.get("application/json"));
        // Response.error(404, body) builds a failed Retrofit response without any network, and the
        // failure is tied to the lookup for the retyped code.
        screen.onEvent(new app.events.CepAddressFailure(screen.getZipCodeLookup(), retrofit2.Response.error(404, body), null));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()), message.getText().toString().startsWith("CEP não encontrado."));
    }

    /** Tokio Marine's offer is paid on the insurer's card page: the page's return hands the card it took to the payment confirmation. */
    @Test
    public void tokioCardPageReturnsItsCardToThePayment() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            ServedUser carla = ServedUser.carla();
            // The served user's vehicle is parsed into a Vehicle, and a quote checkout with the
            // insurer is set up for that plate on the server before the screen opens.
            Vehicle vehicle = new com.google.gson.Gson().fromJson(carla.argo("TKO1A21"), Vehicle.class);
            carla.quoteCheckout("TKO1A21", "Tokio Marine");
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
            realm.close();
            InsurerQuoteActivity screen = Robolectric.buildActivity(InsurerQuoteActivity.class).setup().get();
            // The screen loads the pre-checkout from the server during setup; the loop below then
            // keeps the last option of the insurer's card type.
            assertTrue("no pre-checkout", Await.until(() -> screen.getPreCheckout().getValue() != null));
            InsurerPaymentOption tokio = null;
            for (InsurerPaymentOption option : screen.getPreCheckout().getValue().getPaymentOptions()) if ("TOKIO_CREDIT_CARD".equals(option.getType())) tokio = option;

            screen.startWebPayment(null); // the checkout's slide opens the payment options
            // The option is clicked through a ListenerAdapter over the sheet, as a tap in the
            // sheet's list would be, and this opens the insurer's card page for a result.
            new ListenerAdapter(screen.getPaymentOptionsInsuranceBottomSheet(), 4).onItemClick(new android.view.View(screen), tokio, 0);
            ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
            // The recorded launch builds a real WebViewActivity; Robolectric's web view loads
            // nothing itself, so the URL it was asked to load is read through its shadow.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
            android.net.Uri loaded = android.net.Uri.parse(shadowOf(web.binding.webView).getLastLoadedUrl());
            // The page is fetched over HTTP from the local server to check that its form posts to
            // the insurer's web payment path.
            HttpURLConnection load = (HttpURLConnection) new URL(loaded.toString()).openConnection();
            assertTrue(new String(load.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("action=\"/insurance/web-payment/tokio\""));
            // The page's form as the user sends it; its answer is the redirect to the app's callback
            String back = ServedUser.post("insurance/web-payment/tokio", "precheckoutId=" + loaded.getQueryParameter("precheckoutId") + "&callback_url="
                    + loaded.getQueryParameter("callback_url") + "&cardholderName=CARLA%20SOUZA&cardNumber=4111111111111111&expiry=12%2F30&cardholderDocument=52998224725");
            // The redirect is fed to the web view client as if the page had navigated there, and
            // the client ends the page with the taken card as its result.
            shadowOf(web.binding.webView).getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, back);
            assertTrue(web.isFinishing());

            shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
            // A one-slot array lets the lambda hand out the launch it found, because a lambda can
            // only capture effectively final locals.
            ShadowActivity.IntentForResult[] confirm = new ShadowActivity.IntentForResult[1];
            assertTrue("no payment confirmation", Await.until(() -> (confirm[0] = shadowOf(screen).getNextStartedActivityForResult()) != null));
            assertEquals(ProductBuyDialog.class.getName(), confirm[0].intent.getComponent().getClassName());
            // The last four digits of the card number sent on the page reach the confirmation's
            // payment method.
            assertEquals("1111", ((PaymentMethod) confirm[0].intent.getParcelableExtra("paymentMethod")).getLastDigits());
        }
    }
}
