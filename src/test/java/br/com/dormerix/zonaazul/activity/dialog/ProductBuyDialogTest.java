/*
 * Drives ProductBuyDialog, the payment confirmation sheet, through its paths with intents built
 * from JSON-parsed models. The default is a card offering 1x and 2x installments with 2x
 * preselected, for a 20.0 parking order. Most tests build the activity, advance the main looper a
 * second, and act on a view. They then advance again and read the result code and intent.
 * Installment and profile choices show up as ItemSheet children of the content view, TFA goes
 * through PinConfirmView, and stored users are deleted after every test.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.ComboSelectorListener;
import app.util.messages.ItemSheet;
import br.com.dormerix.zonaazul.activity.CBBTermsActivity;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.view.PinConfirmView;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import javax.crypto.Cipher;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The payment confirmation: it shows the order's message and method; sliding to confirm returns the chosen installment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ProductBuyDialogTest {

    /**
     * Gson keeps no per-call state in these fromJson calls, so one instance serves every test.
     */
    private static final Gson GSON = new Gson();

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    /**
     * Tests vary this base intent by putting a new value under an existing key, which replaces it,
     * or by removing a key.
     */
    private static Intent intent() {
        // requiresTfa false keeps the PIN view hidden. The two options both total 20.0: 1 × 20.0
        // and 2 × 10.0.
        PaymentMethod method = GSON.fromJson("{\"id\":7,\"type\":\"CREDIT_CARD\",\"lastDigits\":\"1234\",\"requiresTfa\":false,"
                + "\"message\":{\"title\":\"Confirme a compra\",\"body\":\"Créditos de estacionamento\"},"
                + "\"monthlyPayments\":[{\"installments\":1,\"installmentValue\":20.0,\"total\":20.0},"
                + "{\"installments\":2,\"installmentValue\":10.0,\"total\":20.0}]}", PaymentMethod.class);
        ProductOrder order = GSON.fromJson("{\"id\":3,\"units\":1,\"total\":20.0,\"type\":\"PARKING\"}", ProductOrder.class);
        // A separate copy of the 2x option; the result is later compared by its installment count
        // of 2, not by identity.
        MonthlyPayment two = GSON.fromJson("{\"installments\":2,\"installmentValue\":10.0,\"total\":20.0}", MonthlyPayment.class);
        return new Intent(RuntimeEnvironment.getApplication(), ProductBuyDialog.class)
                .putExtra("title", "Confirme a compra").putExtra("message", "Créditos de estacionamento")
                .putExtra("paymentMethod", method).putExtra("productOrder", order)
                .putExtra("selectedMonthlyPayment", two).putExtra("paymentType", "CREDIT");
    }

    @Test
    public void slideConfirmsWithInstallment() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        // The paused main looper's clock moves one second, running the posts and animations
        // scheduled within that time before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The title extra lands in amountText and the message extra in subtitleText.
        assertEquals("Confirme a compra", dialog.binding.amountText.getText().toString());
        assertEquals("Créditos de estacionamento", dialog.binding.subtitleText.getText().toString());
        assertTrue("the sheet is not shown", dialog.binding.slideConfirmView.isShown());
        assertEquals(View.GONE, dialog.binding.pinConfirmView.getVisibility());

        // Clicking the slide's action button confirms without a drag; dragConfirms covers the
        // gesture itself.
        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The chosen installment comes back as a parcelable under the same key the caller used to
        // preselect it.
        MonthlyPayment chosen = shadowOf(dialog).getResultIntent().getParcelableExtra("selectedMonthlyPayment");
        assertEquals(Integer.valueOf(2), chosen.getInstallments());
        assertTrue(dialog.isFinishing());
    }

    /** A finger dragging the slide's knob to its end confirms (native graphics: the legacy MotionEvent shadow loses the drag). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void dragConfirms() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View knob = dialog.binding.slideConfirmView.binding.iconView;
        View track = dialog.binding.slideConfirmView.binding.rootLayout;
        // The touch runs along the knob's vertical centre, from x = 10 to the track's full width,
        // so the drag crosses the whole track.
        float y = knob.getHeight() / 2f;
        // All three events share downTime 0 and step eventTime 0, 50 and 100 ms, so they form one
        // gesture. A view receives the MOVE and UP of a gesture only after handling its DOWN.
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, track.getWidth(), y, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, track.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    /** A method offering no installments opens the confirmation with none chosen. */
    @Test
    public void methodWithoutInstallmentsOpens() {
        // An empty monthlyPayments list, plus the removed preselection below, leaves nothing that
        // could be chosen.
        PaymentMethod method = GSON.fromJson("{\"id\":7,\"type\":\"CREDIT_CARD\",\"lastDigits\":\"1234\",\"requiresTfa\":false,\"monthlyPayments\":[]}", PaymentMethod.class);
        Intent intent = intent().putExtra("paymentMethod", method);
        intent.removeExtra("selectedMonthlyPayment");
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no options the dialog stays open and holds no installment rather than finishing.
        assertFalse(dialog.isFinishing());
        assertEquals(null, dialog.getMonthlyPayment());
    }

    /** Without a chosen installment the options open first; a picked one closes them onto the confirmation, which returns it. */
    @Test
    public void pickedInstallmentIsConfirmed() {
        Intent intent = intent();
        // Without a preselected option, the dialog opens the installment choices before the
        // confirmation.
        intent.removeExtra("selectedMonthlyPayment");
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ItemSheet sheet = null;
        // Keeps the last ItemSheet among the content view's children; the dialog adds it to the
        // content view instead of showing a separate window.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ItemSheet) sheet = (ItemSheet) content.getChildAt(i);
        }
        assertTrue("no installment options", sheet != null && sheet.isShowing());

        // Picks index 1 of the sheet's items, the 2x of 10.0 from the default method, through a
        // ComboSelectorListener wrapping the sheet. The two seconds that follow let the sheet
        // close.
        new ComboSelectorListener(sheet).onItemClick(null, sheet.items.get(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isShowing());
        assertFalse(dialog.isFinishing());
        // The visible balance layout shows that the confirmation is back in front after the pick.
        assertEquals(View.VISIBLE, dialog.binding.balanceLayout.getVisibility());

        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        MonthlyPayment chosen = shadowOf(dialog).getResultIntent().getParcelableExtra("selectedMonthlyPayment");
        assertEquals(Integer.valueOf(2), chosen.getInstallments());
    }

    /** An IPVA paid in installments asks for the CCB: the slide waits for the opt-in, which the contract's terms give (362); the installments go back. */
    @Test
    public void ipvaInstallmentsWaitForTheCcbOptIn() {
        // Two options: 1 × 617.0, or 3 × 217.05 = 651.15 with interest. The interest-bearing
        // choice is what triggers the CCB requirement.
        PaymentMethod method = GSON.fromJson("{\"id\":7,\"type\":\"CREDIT\",\"lastDigits\":\"1111\",\"monthlyPayments\":["
                + "{\"installments\":1,\"installmentValue\":617.0,\"total\":617.0},"
                + "{\"installments\":3,\"installmentValue\":217.05,\"total\":651.15,\"hasInterest\":true}]}", PaymentMethod.class);
        // Built without title, message or preselection, so the installment options open first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyDialog.class).putExtra("paymentMethod", method)
                .putExtra("productOrder", GSON.fromJson("{\"total\":617.0,\"type\":\"IPVA\"}", ProductOrder.class)).putExtra("paymentType", "IPVA");
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ItemSheet sheet = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ItemSheet) sheet = (ItemSheet) content.getChildAt(i);
        }
        // Index 1 is the 3x option with interest.
        new ComboSelectorListener(sheet).onItemClick(null, sheet.items.get(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the slide pays before the CCB opt-in", dialog.binding.slideConfirmView.binding.rootLayout.isEnabled());

        // The wallet summary's caption starts CBBTermsActivity for a result.
        dialog.binding.walletSummary.caption.performClick();
        ShadowActivity.IntentForResult terms = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(CBBTermsActivity.class.getName(), terms.intent.getComponent().getClassName());
        // receiveResult delivers RESULT_OK to the dialog as if the terms screen had finished; the
        // same intent is reused as its data.
        shadowOf(dialog).receiveResult(terms.intent, Activity.RESULT_OK, terms.intent);
        assertTrue("the accepted CCB does not let the slide pay", dialog.binding.slideConfirmView.binding.rootLayout.isEnabled());

        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        MonthlyPayment chosen = shadowOf(dialog).getResultIntent().getParcelableExtra("selectedMonthlyPayment");
        // The 3x choice survives the detour through the terms screen and is the one returned.
        assertEquals(Integer.valueOf(3), chosen.getInstallments());
    }

    /** The payment profile row shows the picked profile, and a tap opens the list of profiles to pick from. */
    @Test
    public void profileRowOpensTheProfiles() {
        // Two profiles, the first marked selected; its name is expected in the profile row.
        java.util.ArrayList<PaymentProfile> profiles = new java.util.ArrayList<>(java.util.List.of(
                GSON.fromJson("{\"type\":\"PERSONAL\",\"name\":\"Pessoal\",\"selected\":true}", PaymentProfile.class),
                GSON.fromJson("{\"type\":\"BUSINESS\",\"name\":\"Souza Entregas Ltda\",\"paymentMethodId\":901,\"selected\":false}", PaymentProfile.class)));
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent().putExtra("paymentProfiles", profiles)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // slideContainer serves as the profile row in this layout, so it must be shown with a
        // height to be tappable.
        View row = dialog.binding.slideContainer;
        assertTrue("the profile row can't be tapped", row.isShown() && row.getHeight() > 0);
        // The cast to PaymentSheetBinding reaches profileNameText on this layout's binding.
        assertEquals("Pessoal", ((app.databinding.PaymentSheetBinding) dialog.binding).profileNameText.getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ItemSheet sheet = null;
        // Only a showing ItemSheet counts here, so a sheet left hidden in the content view is not
        // picked by mistake.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ItemSheet && ((ItemSheet) content.getChildAt(i)).isShowing()) sheet = (ItemSheet) content.getChildAt(i);
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        // The sheet's items are PaymentProfile objects in the order the caller passed them.
        for (Object item : sheet.items) names.add(((PaymentProfile) item).getName());
        assertEquals(java.util.List.of("Pessoal", "Souza Entregas Ltda"), names);
    }

    /** On a phone's screen, each button reading "Alterar" (the title's link and the change button) opens the payment method picker when tapped. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void changeLabelsOpenTheMethodPicker() {
        // The qualifiers give a 411 by 891 dp xxhdpi screen, so views lay out at phone sizes and
        // zero-height buttons would show up.
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String label : new String[] {"Alterar", "Alterar forma de pagamento"}) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches substrings regardless of case, so "Alterar" also finds
            // "Alterar forma de pagamento". The removeIf keeps only exact, shown, non-zero-height
            // matches.
            dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !((android.widget.TextView) v).getText().toString().equals(label) || !v.isShown() || v.getHeight() == 0);
            assertEquals("no button to tap reads " + label, 1, found.size());
            found.get(0).performClick();
            // getNextStartedActivity consumes the recorded intent, so the second label is checked
            // against its own launch, not the first one's.
            Intent opened = shadowOf(dialog).getNextStartedActivity();
            assertEquals(label + " did not open the method picker", SelectPaymentMethodActivity.class.getName(),
                    opened == null ? null : opened.getComponent().getClassName());
        }
    }

    /** The micro-insurance radio shows only in its row, when the purchase offers it; a finger on it opts in and the confirmation returns the plan. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void microInsuranceRowShowsOnlyWhenOffered() {
        ProductBuyDialog plain = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without a productBuyRequest offering insurance, the radio's root must not be shown.
        assertFalse("a sheet without insurance shows its radio", plain.binding.paymentCardView.getRoot().isShown());

        ProductBuyRequest request = new ProductBuyRequest();
        // The micro-insurance product id 55 is the value expected back in the result.
        request.setMicroInsurance(GSON.fromJson("{\"title\":\"Seguro para os objetos do carro\","
                + "\"subtitle\":\"R$ 1,99 por 30 horas\",\"product\":{\"id\":55}}", br.com.dormerix.zonaazul.model.MicroInsurance.class));
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent().putExtra("productBuyRequest", request)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.databinding.PaymentSheetBinding sheet = (app.databinding.PaymentSheetBinding) dialog.binding;
        assertTrue("the insurance title is not shown", sheet.microInsuranceTitle.isShown());
        View radio = dialog.binding.paymentCardView.getRoot();
        int[] at = new int[2];
        // getLocationInWindow gives the radio's top-left in window coordinates, the same space as
        // the decor view's touch events. The tap lands at its centre, x = left + width/2 and y =
        // top + height/2.
        radio.getLocationInWindow(at);
        float x = at[0] + radio.getWidth() / 2f, y = at[1] + radio.getHeight() / 2f;
        // Sending the tap through the decor view rather than calling performClick routes it
        // through every parent, so a view covering the radio would take the touch and fail the
        // test.
        dialog.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A default of -1 separates a missing plan from the product id 55 opted into.
        assertEquals(55L, shadowOf(dialog).getResultIntent().getLongExtra("selectedMicroInsuranceProductId", -1L));
    }

    /** On a phone's screen, the sheet's help icon shows, with a size to tap, and opens the help center. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void helpIconOpensTheHelpCenter() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View help = dialog.binding.iconStart;
        // The help icon must have a real size, not only a click listener, for the tap to count.
        assertTrue("the help icon has no size to tap", help.isShown() && help.getWidth() > 0 && help.getHeight() > 0);
        help.performClick();
        assertEquals(br.com.dormerix.zonaazul.activity.help.HelpCenterActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    /** Changing the method opens the method picker with the order and the current method. */
    @Test
    public void changeOpensMethodPicker() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        // In this layout confirmButton opens the method picker instead of confirming the payment.
        dialog.binding.confirmButton.performClick();
        Intent picker = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives method id 7 from the default method, a changePaymentForm flag and
        // the caller's payment type.
        assertEquals(7L, picker.getLongExtra("methodId", 0));
        assertTrue(picker.getBooleanExtra("changePaymentForm", false));
        assertEquals("CREDIT", picker.getStringExtra("paymentType"));
    }

    /** A card still to be verified offers its validation: the button ends the sheet with result 70, which opens it, its request carrying the sheet's order. */
    @Test
    public void verifyButtonAsksForValidation() {
        // requiresVerification true, with no installments; the empty ProductBuyRequest comes back
        // filled with the sheet's order.
        PaymentMethod method = GSON.fromJson("{\"id\":9,\"type\":\"CREDIT\",\"lastDigits\":\"1111\",\"requiresVerification\":true}", PaymentMethod.class);
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent().putExtra("paymentMethod", method)
                .putExtra("productBuyRequest", new ProductBuyRequest())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.binding.actionButton.isShown());
        dialog.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 70 is the custom result code for opening the card validation, as the test's own comment
        // describes.
        assertEquals(70, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
        ProductBuyRequest request = shadowOf(dialog).getResultIntent().getParcelableExtra("productBuyRequest");
        // The total is a float, compared with a 0.001 tolerance; 20.0 comes from the default
        // order.
        assertEquals(20f, request.getProductOrder().total, 0.001f);
    }

    /** A method asking for TFA confirms by PIN; the verified PIN goes back as the order's "tfa" answer. */
    @Test
    public void verifiedPinReturnsTfaAnswer() {
        // requiresTfa true with a question replaces the slide with the PIN view.
        PaymentMethod method = GSON.fromJson("{\"id\":8,\"type\":\"CREDIT_CARD\",\"lastDigits\":\"9876\",\"requiresTfa\":true,"
                + "\"tfaQuestion\":\"Os 4 primeiros dígitos do seu CPF\"}", PaymentMethod.class);
        Intent intent = intent().putExtra("paymentMethod", method);
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.binding.pinConfirmView.getVisibility());

        // Calls the PIN view's listener directly as if a verified PIN had been entered, skipping
        // the typing path that the next test drives.
        dialog.binding.pinConfirmView.listener.onPinEntered("4321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("4321", shadowOf(dialog).getResultIntent().getStringExtra("tfa"));
        assertTrue(dialog.isFinishing());
    }

    /** The typed PIN is checked against the user's stored TFA hash: a wrong PIN is refused, the right one is the answer. */
    @Test
    public void typedPinIsCheckedAgainstStoredHash() throws Exception {
        // A 1024-bit RSA pair made just for the test. The public key is stored on the user, and
        // the TFA hash is the correct PIN "1234" encrypted with it. RSA without padding is
        // deterministic: the same PIN and key always give the same bytes.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        Cipher server = Cipher.getInstance("RSA/ECB/NoPadding");
        server.init(Cipher.ENCRYPT_MODE, keys.getPublic());
        User user = new User();
        user.setId(9L);
        // getEncoded gives the public key's X.509 encoding, stored as Base64 text.
        user.setPublicKey(java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        user.setTfaHash(java.util.Base64.getEncoder().encodeToString(server.doFinal("1234".getBytes(StandardCharsets.UTF_8))));
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate replaces any user already stored with id 9.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        PaymentMethod method = GSON.fromJson("{\"id\":8,\"type\":\"CREDIT_CARD\",\"lastDigits\":\"9876\",\"requiresTfa\":true,"
                + "\"tfaQuestion\":\"Os 4 primeiros dígitos do seu CPF\"}", PaymentMethod.class);
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent().putExtra("paymentMethod", method)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PinConfirmView pin = dialog.binding.pinConfirmView;

        // Appends one digit at a time, as typing does, so text watchers on the input see each
        // step.
        for (char c : "4321".toCharArray()) pin.binding.input.append(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wrong PIN "4321" leaves the dialog open.
        assertFalse(dialog.isFinishing());
        // Asserts that the input's text colour has alpha 0, fully transparent, after the digits
        // are typed.
        assertEquals("the typed digits show", 0, android.graphics.Color.alpha(pin.binding.input.getCurrentTextColor()));

        // Deletes from the end, one character at a time, as backspace would: i = 0 removes [3,4),
        // then [2,3), [1,2) and [0,1), leaving the input empty.
        for (int i = 0; i < 4; i++) pin.binding.input.getText().delete(3 - i, 4 - i);
        for (char c : "1234".toCharArray()) pin.binding.input.append(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The PIN that matches the stored hash goes back as the "tfa" answer.
        assertEquals("1234", shadowOf(dialog).getResultIntent().getStringExtra("tfa"));
        assertTrue(dialog.isFinishing());
    }
}
