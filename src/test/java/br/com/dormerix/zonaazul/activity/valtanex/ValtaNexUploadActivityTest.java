package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A file question: without a file the required question is marked and stays. (Tapping the empty
 * box opens the camera through the app's FileProvider, which the manifest does not declare yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexUploadActivityTest {

    @Test
    public void requiredFileMissingIsMarkedAndStays() throws Exception {
        FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"photo\",\"title\":\"Foto do comprovante\","
                + "\"type\":\"file_upload\",\"validations\":{\"required\":true}}");
        ValtaNexUploadActivity screen = Robolectric.buildActivity(ValtaNexUploadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.binding.emptyStateLayout.isActivated());
    }
}
