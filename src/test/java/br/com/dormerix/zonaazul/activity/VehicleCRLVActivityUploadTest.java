/*
 * Checks the vehicle CRLV screen across the document's life: picking a PDF, uploading it and
 * opening an issued copy. With no server, the detail request and then the upload of a picked PDF
 * both fail, and the upload failure shows as the screen's error message. With a stub server, the
 * served import option, the format sheet and the picker lead to three calls in order: an upload
 * address is asked for, the file is uploaded there, and the file is added. An issued document is
 * downloaded from a posted detail, opened in the PDF screen, and reopened from its stored copy.
 * The test subscribes to the event bus to see the failure and the download request, and Compose
 * recomposers are given a policy that holds infinite animations for each test.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.events.CrlvDetailFailure;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A picked CRLV PDF asks for its upload address; without a server the screen hears that failure and shows it. Served, it is uploaded and added. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleCRLVActivityUploadTest extends NoServerTest {

    /**
     * Volatile because the subscriber writes it on whichever thread posts the event, while the
     * Await lambda reads it from the test thread.
     */
    private volatile boolean crlvFailed;

    /**
     * The loading overlay's spinner animates without end; as the Compose test rule does, infinite
     * animations are held (they wait for ever) so the looper can go idle.
     */
    static final class HoldInfiniteAnimations implements androidx.compose.ui.platform.InfiniteAnimationPolicy {
        /**
         * Returns the suspended marker and never resumes the continuation, so an infinite
         * animation never runs a frame and never keeps the looper busy.
         */
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        /**
         * The CoroutineContext members defer to the interface's default implementations, so the
         * policy acts as an ordinary context element under its own key.
         */
        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.fold(this, initial, operation);
        }

        @Override
        public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.get(this, key);
        }

        @Override
        public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.minusKey(this, key);
        }

        @Override
        public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.plus(this, context);
        }
    }

    @org.junit.Before
    public void holdInfiniteAnimations() {
        // Each window's recomposer is built lifecycle-aware with the holding policy in its
        // context. The setting applies to every Compose view created during the test.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Puts back the lifecycle-aware default factory, so Compose windows in later tests animate
        // normally.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Subscribe
    public void onEvent(CrlvDetailFailure failure) {
        // Runs only while the test object is registered on the event bus, and that registration
        // lasts only inside each test's try block.
        crlvFailed = true;
    }

    @Test
    public void pickedPdfUploadFailureIsShown() throws Exception {
        // Stores vehicle 3 with its plate before the screen is built, because the screen reads the
        // vehicle when it starts.
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();
            assertTrue("the CRLV request did not fail", Await.until(() -> crlvFailed));
            // The result is ignored. The wait only gives the loader time to go before the next
            // steps.
            Await.until(() -> false == screen.binding.loadingView.isShowing());
            // Clears the error left by the failed detail request, so the later non-null check can
            // only be met by the upload failure.
            screen.binding.setErrorMessage(null);

            Uri pdf = Uri.parse("content://picker/crlv.pdf");
            // Registers an input stream for the URI so the content resolver can open it and read
            // its eight bytes.
            org.robolectric.Shadows.shadowOf(screen.getContentResolver()).registerInputStream(pdf, new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
            // Calls onActivityResult directly with request code 102, the code used to pick a PDF,
            // as if the picker had returned this file.
            screen.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(pdf));

            assertTrue("the upload failure did not reach the screen", Await.until(() -> screen.binding.getErrorMessage() != null));
            assertNotNull(screen.binding.getErrorMessage().getMessage());
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A finger on "Importar PDF", then on the format sheet's "Entendi", starts the pick of a PDF (request 102); the picked
     * PDF is sent to the upload address that the server gives for it, then added as the vehicle's CRLV.
     */
    @Test
    public void importedPdfIsPickedUploadedAndAdded() throws Exception {
        storedVehicle(3L, "ABC1D23");
        // Maps each request path to the JSON the stub server replies with. The prepare-upload
        // reply names the image crlv-7 and the address to upload it to.
        java.util.Map<String, String> replies = java.util.Map.of(
                "/tax/crlv/detail", "{\"status\":\"MISSING\",\"options\":[{\"type\":\"FILE_IMPORT\",\"title\":\"Importar PDF\"}]}",
                "/tax/crlv/file-import/prepare-upload", "{\"image\":\"crlv-7\",\"url\":\"http://127.0.0.1:8080/upload/crlv-7\"}",
                "/upload/", "{}", "/tax/crlv/file-import/add", "{}");
        try (br.com.dormerix.zonaazul.activity.fuel.AppServer server = new br.com.dormerix.zonaazul.activity.fuel.AppServer(replies)) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();
            // The header comes first, then the served option.
            assertTrue("the option was not shown", Await.until(() -> screen.binding.recyclerView.findViewHolderForAdapterPosition(1) != null));
            // Two seconds of looper time let the list's layout and posted work settle before the
            // tap.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            android.view.ViewGroup content = screen.findViewById(android.R.id.content);
            // Takes the last child of the content frame as the format sheet. The cast fails if any
            // other view was added after it.
            app.sheet.DocumentFormatSheet sheet = (app.sheet.DocumentFormatSheet) content.getChildAt(content.getChildCount() - 1);
            assertTrue("Entendi".contentEquals(sheet.getBinding().submitButton.getText()));
            br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, sheet.getBinding().submitButton);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

            org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("Entendi started no picker", pick);
            // The started intent carries the actual picker request in its EXTRA_INTENT extra, and
            // the test checks the action and MIME type on that inner intent.
            Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(pick.requestCode == 102 && Intent.ACTION_GET_CONTENT.equals(picker.getAction()) && "application/pdf".equals(picker.getType()));
            Uri pdf = Uri.parse("content://picker/crlv.pdf");
            org.robolectric.Shadows.shadowOf(screen.getContentResolver()).registerInputStream(pdf, new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
            // The result is keyed to the started intent, so it comes back under request code 102.
            org.robolectric.Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pdf));

            assertTrue("the picked PDF's upload was not asked for", Await.until(() -> server.asked.contains("/tax/crlv/file-import/prepare-upload")));
            assertTrue("the uploaded PDF was not added: " + server.asked, Await.until(() -> server.asked.contains("/tax/crlv/file-import/add")));
            // The file must reach its upload address before the add call, and the add body must
            // name the image crlv-7 that prepare-upload returned.
            assertTrue(server.asked.contains("/upload/crlv-7") && server.asked.indexOf("/upload/crlv-7") < server.asked.indexOf("/tax/crlv/file-import/add"));
            assertTrue(server.bodies.get("/tax/crlv/file-import/add").contains("crlv-7"));
        }
    }

    /**
     * Volatile for the same reason as crlvFailed: the subscriber writes it on the posting thread
     * and Await reads it on the test thread.
     */
    private volatile app.events.CrlvDownloadHolder download;

    @Subscribe
    public void onEvent(app.events.CrlvDownloadHolder request) {
        // Events with keepCard set are ignored, so only a download request with keepCard false is
        // captured here.
        if (!request.keepCard) download = request;
    }

    /** An issued CRLV's action button (its main option) downloads the document, which opens in the PDF screen; then its open button opens the stored copy. */
    @Test
    public void issuedDocumentOpensInThePdfScreen() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();
            assertTrue("the CRLV request did not fail", Await.until(() -> crlvFailed));
            // An AVAILABLE detail whose main option is OPEN, titled Abrir documento, is built from
            // JSON in place of a server reply.
            br.com.dormerix.zonaazul.model.CRLVDetail detail = new com.google.gson.Gson().fromJson("{\"status\":\"AVAILABLE\",\"data\":{\"timestamp\":7},"
                    + "\"mainOption\":{\"type\":\"OPEN\",\"title\":\"Abrir documento\"}}", br.com.dormerix.zonaazul.model.CRLVDetail.class);
            // Posts the detail as if it had loaded, paired with the screen's own request event.
            EventBus.getDefault().post(new app.events.CrlvDetailLoaded(screen.getDebitRequestEvent(), detail));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(screen.binding.contentBlock.actionButton.isShown());
            assertTrue("Abrir documento".contentEquals(screen.binding.contentBlock.actionButton.getText()));

            screen.binding.contentBlock.actionButton.performClick();
            assertTrue("the document was not asked for", Await.until(() -> download != null));
            // Answers the captured download with an eight-byte body, as the network layer would
            // post it.
            EventBus.getDefault().post(new app.events.ResponseBodyReceived(download, okhttp3.ResponseBody.create("%PDF-1.4".getBytes(), null)));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("PDFRendererActivity"));
            Uri file = next.getParcelableExtra("imageUri");
            // A stored file of eight bytes shows the whole response body was written before the
            // PDF screen was started.
            assertTrue(new java.io.File(file.getPath()).length() == 8);

            // Its reply takes down the loading view that the request showed: back on the screen, a finger
            // reaches the open button, which opens the stored copy.
            // (The status request's loading slide is taken down first.)
            screen.hideLoading();
            // Lets the loader's exit run out, so the tap that follows can reach the open button.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, screen.binding.contentBlock.openButton);
            Intent again = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            // The failure message includes whether the loader was still showing, since a shown
            // loader can keep the tap from reaching the button.
            assertNotNull("the tap did not reach the open button (loading shown: " + screen.binding.loadingView.isShowing() + ")", again);
            assertTrue(again.getComponent().getClassName().endsWith("PDFRendererActivity"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
