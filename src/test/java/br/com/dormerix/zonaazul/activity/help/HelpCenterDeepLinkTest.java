/*
 * Checks under Robolectric that a help-center deep link, turned into a route bundle by
 * DeepLinkRouter and passed as the launch intent's "bundle" extra, starts HelpCenterActivity on
 * the category the link names.
 */
package br.com.dormerix.zonaazul.activity.help;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import br.com.dormerix.zonaazul.utils.DeepLinkRouter;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A help-center link opens the help center on the category its path names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class HelpCenterDeepLinkTest {

    @Test
    public void linkPathOpensItsCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity.class);
        // The link's host is help-center and its path is /payments; the screen is expected to keep
        // only the last segment, payments, as its category.
        intent.putExtra("bundle", DeepLinkRouter.toRouteBundle(Uri.parse("zulapp://help-center/payments")));
        HelpCenterActivity screen = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        assertEquals("payments", screen.initialCategory);
    }
}
