/*
 * Checks that an external app link resolves to DeepLinkActivity through the manifest and that
 * routing it starts the vehicle taxes dashboard with the link's route and flag as extras.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** An app link from outside (a web page's redirect) opens its screen through the deep link router. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class DeepLinkActivityTest {

    /** The owner's document page returns by the licensing's link: the debits screen opens on the licensing, flagged as validated outside. */
    @Test
    public void validationPageReturnOpensTheLicensing() {
        // Choreographer frame callbacks are held for the whole test while the chain of screens is
        // started.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setEmail("ana@example.com");
        Realm realm = Realm.getDefaultInstance();
        // Stores a user with an email in the default Realm before the link is routed, closing the
        // instance once the transaction ends.
        realm.executeTransaction(r -> r.copyToRealm(user));
        realm.close();
        AppUtils.putBooleanPref(app, "ROLE_BETA_PRO", true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sample-app://licensing?registrationPlate=RIO2A18&externalWebValidation=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest's filter, and not the
        // test, maps this URI to the receiver.
        String receiver = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(DeepLinkActivity.class.getName(), receiver);
        Robolectric.buildActivity(DeepLinkActivity.class, link.setClassName(app, receiver)).setup();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Skips the other screens started on the way. If the dashboard never started, started ends
        // null and the next line throws.
        while (started != null && !VehicleTaxesDashboardActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("licensing", started.getStringExtra("route"));
        // The query parameter externalWebValidation=true is expected to arrive as the lower-cased
        // extra "externalwebvalidation" holding the string "true".
        assertEquals("true", started.getStringExtra("externalwebvalidation"));
    }
}
