/*
 * Checks the offline screen and its detail screen, with remote config defaults set before each
 * test for the phone switch, the SMS number and the phone number. The offline screen's help bar is
 * reached through its data binding. Its visibility needs both the switch and a plate extra, and
 * tapping it starts the detail screen with the plate. On the detail screen, two texts start an SMS
 * view intent and a dial intent built from the configured numbers.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.databinding.AppBarHelpBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.ProviderStart;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Without a connection, parking can still be activated by SMS or by phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class NoConnectionActivityTest {

    /**
     * The application context used to build every intent in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void configure() {
        // Setting these in @Before gives every test the switch on and known numbers; the last test
        // turns the switch off afterwards.
        Map<String, Object> config = new HashMap<>();
        config.put("has_ura_enabled", "true");
        config.put("sms_number", "28282");
        config.put("ura_number", "08001234567");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    }

    private static AppBarHelpBinding bindingOf(NoConnectionActivity screen) {
        // The first child of the content frame is the root view the activity inflated, and
        // findBinding returns the binding attached to it.
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    private NoConnectionActivity open(String plate) {
        Intent intent = new Intent(app, NoConnectionActivity.class).putExtra("plate", plate);
        return Robolectric.buildActivity(NoConnectionActivity.class, intent).setup().get();
    }

    @Test
    public void alternativeOpensDetailForPlate() {
        NoConnectionActivity screen = open("ABC1D23");
        AppBarHelpBinding binding = bindingOf(screen);
        assertEquals(View.VISIBLE, binding.rootLayout.getVisibility());

        // getNextStartedActivity returns the start the tap queued, which must be the detail screen
        // carrying the same plate.
        binding.rootLayout.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoConnectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ABC1D23", detail.getStringExtra("plate"));
    }

    @Test
    public void detailSendsSmsWithPlateAndDialsUra() {
        Intent intent = new Intent(app, NoConnectionDetailActivity.class).putExtra("plate", "ABC1D23");
        NoConnectionDetailActivity detail = Robolectric.buildActivity(NoConnectionDetailActivity.class, intent).setup().get();

        // The secondary text starts the SMS: sms_number becomes the "sms:" URI and the plate goes
        // in the sms_body extra.
        detail.binding.secondaryText.performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("sms:28282"), sms.getData());
        assertEquals("ABC1D23", sms.getStringExtra("sms_body"));

        // The primary text dials: ura_number becomes a "tel:" URI with ACTION_DIAL, so the call is
        // not placed without the user.
        detail.binding.primaryText.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:08001234567"), dial.getData());
    }

    /** The phone alternative needs both the remote switch and a plate. */
    @Test
    public void alternativeHiddenWithoutPlateOrSwitch() {
        // The switch is still on from configure, so here the null plate alone hides the
        // alternative.
        assertEquals(View.GONE, bindingOf(open(null)).rootLayout.getVisibility());

        // Now a plate is given but the switch is off, so the switch alone hides it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Collections.singletonMap("has_ura_enabled", "false"));
        assertEquals(View.GONE, bindingOf(open("ABC1D23")).rootLayout.getVisibility());
    }
}
