/*
 * Builds the promotion dialog with a banner url and a promoted InsuranceOffer parsed from JSON.
 * The first test gives the active network internet capability. The dialog then loads the url in
 * its WebView, and accept starts InsuranceDetailActivity with the offer and plan ids in a bundle.
 * The second test skips that setup: nothing is loaded, the connection error appears in a dialog,
 * and decline finishes without starting anything.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import br.com.dormerix.zonaazul.activity.InsuranceDetailActivity;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import br.com.jalravo.bhz.R;
import static org.junit.Assert.assertNull;

/** The insurance promotion banner: it loads the banner page, and accepting opens the promoted offer's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurancePromotionDialogTest {

    private static Intent intent() {
        // Gson fills id 12 and planId 34; these come back as INSURANCE_OFFER_ID and
        // INSURANCE_PLAN_ID in the detail bundle.
        InsuranceOffer offer = new Gson().fromJson("{\"id\":12,\"planId\":34,\"title\":\"Seguro auto\"}", InsuranceOffer.class);
        return new Intent(RuntimeEnvironment.getApplication(), InsurancePromotionDialog.class)
                .putExtra("url", "https://example.com/banner.html").putExtra("insuranceOfferPromoted", offer);
    }

    @Test
    public void loadsBannerAndAcceptOpensOffer() {
        // The network state is set before the activity is built, so it is already in place while
        // setup runs.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        InsurancePromotionDialog dialog = Robolectric.buildActivity(InsurancePromotionDialog.class, intent()).setup().get();

        // The WebView shadow records the url passed to loadUrl without any network access.
        assertEquals("https://example.com/banner.html", shadowOf(dialog.binding.webView).getLastLoadedUrl());

        dialog.binding.acceptButton.performClick();
        Intent detail = shadowOf(dialog).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity.class.getName(), detail.getComponent().getClassName());
        Bundle bundle = detail.getBundleExtra("INSURANCE_BUNDLE");
        assertEquals(12L, bundle.getLong("INSURANCE_OFFER_ID"));
        assertEquals(34L, bundle.getLong("INSURANCE_PLAN_ID"));
        assertTrue(dialog.isFinishing());
    }

    /** Offline the banner is not loaded and the connection error shows; declining just closes. */
    @Test
    public void offlineShowsConnectionErrorAndDeclineCloses() {
        // No capability is added here, and the dialog treats this default state as offline.
        InsurancePromotionDialog dialog = Robolectric.buildActivity(InsurancePromotionDialog.class, intent()).setup().get();
        assertNull(shadowOf(dialog.binding.webView).getLastLoadedUrl());
        // getLatestDialog returns the most recently shown dialog; android.R.id.message is the
        // message view of a standard alert dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(dialog.getString(R.string.error_message_connection), message.getText().toString());

        dialog.binding.declineButton.performClick();
        // A null next intent shows that decline started no activity.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
    }
}
