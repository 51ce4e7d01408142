package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The upload camera shows the asked-for side's hint, and confirm hands the side back to the gallery screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class UploadCameraActivityTest {

    private static final UploadMask FRONT = new UploadMask("FRONT", "Frente do documento", "Fotografe a frente", R.drawable.ic_dots, null, null);

    private static UploadCameraActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadCameraActivity.class).putExtra("uploadMask", FRONT);
        return Robolectric.buildActivity(UploadCameraActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheSideToCaller() {
        UploadCameraActivity screen = open();
        assertEquals("Frente do documento", screen.binding.hintText.getText().toString());

        screen.binding.confirmButton.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(FRONT, shadowOf(screen).getResultIntent().getParcelableExtra("uploadMask"));
    }

    /** After a capture, close first discards the photo and only a second close leaves the screen. */
    @Test
    public void closeDiscardsPhotoBeforeLeaving() {
        UploadCameraActivity screen = open();
        // The binding's names do not match the views: cancelButton is the take-photo button
        // ("upload_choose_camera") and captureButton the close icon of the top bar.
        screen.binding.cancelButton.performClick();
        assertTrue(screen.getPhotoTaken());

        screen.binding.captureButton.performClick();
        assertFalse(screen.getPhotoTaken());
        assertNull(screen.getPhotoFile());
        assertFalse(screen.isFinishing());

        screen.binding.captureButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
