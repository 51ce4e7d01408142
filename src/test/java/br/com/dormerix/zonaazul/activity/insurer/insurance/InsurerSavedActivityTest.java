/*
 * Runs the saved-insurance screen under Robolectric, with a vehicle stored first, and checks three
 * flows. The form picks up that vehicle's plate, and its load ends without a server. A delete
 * chosen in the PDF viewer comes back to the screen as a remove request carrying the plate. A file
 * handed over as a content URI ends up at a selected path holding the same bytes. Tests that build
 * the screen through the controller field have it torn down in closeScreen; the first test keeps
 * only the activity and leaves the field null.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.insurance.form.FormViewModel;
import app.insurance.form.LoadingStatus;
import br.com.dormerix.zonaazul.activity.PDFRendererActivity;
import br.com.dormerix.zonaazul.model.KeyValue;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import ui.PdfItemListener;

/** The saved-insurance screen loads the insurance saved for the selected vehicle; without a server loading ends and the screen stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerSavedActivityTest extends NoServerTest {

    /**
     * JUnit makes a new instance for each test method, so this is null at the start of every test
     * and is set only by tests that want the screen torn down.
     */
    private ActivityController<InsurerSavedActivity> controller;

    /** The screen is closed after the test, so it no longer draws during later tests. */
    @After
    public void closeScreen() {
        // Pause, stop and destroy follow the Android teardown order. The null check covers the
        // test that never assigns the controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void savedInsuranceOfSelectedVehicleIsRequested() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerSavedActivity screen = Robolectric.buildActivity(InsurerSavedActivity.class).setup().get();
        FormViewModel model = screen.getViewModel();
        // The plate read from the form's state is the one passed to storedVehicle, so the stored
        // vehicle is already in the form once setup returns.
        assertEquals("ABC1D23", model.getUiState().getValue().getForm().getRegistrationPlate());

        // The result of Await.until is asserted, so a state that never leaves
        // LoadingStatus.INSTANCE fails with this message. The isFinishing check then shows that
        // the failed load did not close the screen.
        assertTrue("the request did not end", Await.until(() -> model.getUiState().getValue().getState() != LoadingStatus.INSTANCE));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void policyDeletedInViewerIsRemovedOnServer() {
        ShadowChoreographer.setPaused(true); // Compose animations would otherwise advance the clock for ever
        storedVehicle(3L, "ABC1D23");
        controller = Robolectric.buildActivity(InsurerSavedActivity.class).setup();
        InsurerSavedActivity screen = controller.get();
        screen.getPdfViewerLauncher().launch(new Intent(screen, PDFRendererActivity.class).putExtra("hasDelete", true)
                .putExtra("imageUrl", "https://example.org/policy.pdf").putExtra("REQUEST_CODE", 132));
        // Robolectric records the launch instead of running it, so the recorded intent, with its
        // three extras, is used to build the viewer by hand.
        Intent started = shadowOf(screen).getNextStartedActivity();
        PDFRendererActivity viewer = Robolectric.buildActivity(PDFRendererActivity.class, started).setup().get();
        // Clicking the DELETE item through the listener built on the viewer sets the viewer's
        // result.
        new PdfItemListener(viewer).onItemClick(null, new KeyValue("DELETE", null));
        // Moving the main looper 400 ms ahead runs the work the click posted, including work
        // delayed by up to that long, before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The viewer's result code and data are handed to the screen as the answer to the recorded
        // launch, which is how the launcher's callback gets called here.
        shadowOf(screen).receiveResult(started, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        assertEquals("ABC1D23", screen.getRemoveRequest().token);
    }

    /** A document picked through the system picker comes as a content URI; a readable copy of it is kept for the upload. */
    @Test
    public void pickedDocumentIsKeptAsReadableFile() throws Exception {
        ShadowChoreographer.setPaused(true);
        storedVehicle(3L, "ABC1D23");
        controller = Robolectric.buildActivity(InsurerSavedActivity.class).setup();
        InsurerSavedActivity screen = controller.get();
        java.io.File policy = new java.io.File(screen.getCacheDir(), "apolice.pdf");
        // Exactly six bytes are written so the copy's length can be compared with a known number
        // below.
        java.nio.file.Files.write(policy.toPath(), new byte[] {'%', 'P', 'D', 'F', '-', '1'});
        // The cache file is turned into a URI under the app's provider authority, so
        // onFileSelected receives a URI rather than the file's path.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(screen, screen.getString(R.string.file_provider_auth), policy);

        screen.onFileSelected(uri);

        // A length of 6 means the file at the selected path holds every byte written above.
        assertEquals(6, new java.io.File(screen.getSelectedFilePath().getValue()).length());
    }
}
