/*
 * Drives RegisterInfoActivity through Robolectric in its two modes, chosen by the "type" extra:
 * "CPF" for a typed document, and any other value (here null) for the CRLV code. The open helper
 * builds the intent and runs the screen through setup, so each test starts with a created, started
 * and resumed screen. The tests then type or click, and read the result code, the result intent,
 * the started activities and the view visibility through Robolectric's shadows.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The single-value screen: the vehicle owner's CPF or the CRLV code, handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RegisterInfoActivityTest {

    /**
     * Builds the screen with the given type extra and runs setup, which takes it through create,
     * start and resume before any view is checked; a null type still puts the "type" key in the
     * intent.
     */
    private static RegisterInfoActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(RegisterInfoActivity.class, intent).setup().get();
    }

    /** The CPF typed by hand shows with its mask and is handed back as digits; no request, so no loader covers it. */
    @Test
    public void cpfModeReturnsTypedDocument() {
        RegisterInfoActivity screen = open("CPF");
        // Drains queued main-looper tasks, so the visibility checks see the screen after its
        // posted work has run, not before.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(screen.getString(R.string.document_owner), screen.binding.appBar.getTitleView().getText().toString());
        assertEquals(View.GONE, screen.binding.appBar.getHelpButton().getVisibility());

        // Appends the eleven digits one at a time, as key presses would, so each change reaches
        // the field's listeners in turn; the field then reads 529.982.247-25, while the result
        // carries only the digits.
        for (char key : "52998224725".toCharArray()) {
            screen.inputText.getEditText().getText().append(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("529.982.247-25", screen.inputText.getEditText().getText().toString());
        assertTrue(screen.binding.submitButton.isEnabled());
        // The button is enabled once the full document has been typed, as the line above checks;
        // clicking it sets RESULT_OK with the digits under "document" and finishes the screen.
        screen.binding.submitButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("52998224725", shadowOf(screen).getResultIntent().getStringExtra("document"));
        assertTrue(screen.isFinishing());
    }

    /** In CRLV mode the help button shows the sample sheet and the footer opens the CRV terms. */
    @Test
    public void crlvModeOffersSampleAndTerms() {
        // A null type is enough to get CRLV mode, so the CRLV title and a visible help button
        // follow.
        RegisterInfoActivity screen = open(null);
        assertEquals(screen.getString(R.string.crlv_code), screen.binding.appBar.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, screen.binding.appBar.getHelpButton().getVisibility());

        screen.binding.appBar.getHelpButton().performClick();
        // Advances the looper clock by 400 ms rather than only idling, so main-thread work posted
        // with a delay of up to that span runs before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(screen.imageBottomSheet.isShowing());

        screen.binding.footerLayout.performClick();
        // getNextStartedActivity pops the intent that the footer click started; its URL is the
        // webview_url string resource followed by the terms page with type=CRV.
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(screen.getString(R.string.webview_url) + "/termos-de-uso.html?type=CRV", terms.getStringExtra("url"));
    }
}
