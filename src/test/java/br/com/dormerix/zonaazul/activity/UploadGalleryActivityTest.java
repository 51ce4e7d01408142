/*
 * Drives the vehicle photo gallery screen under Robolectric. Every test builds a Vehicle, hands it
 * in as VEHICLE_EXTRA, sets the activity up and idles the main looper, so queued layout and
 * failed-request callbacks run before any check. Slots are reached as children of the binding's
 * recyclerView and tapped through their trash view. What the screen starts is read back from the
 * shadow activity with its request code, and answers are fed in through receiveResult or straight
 * into onEvent. The picked-photo test also fakes the content resolver and runs a local HTTP server
 * as the upload address, and reachable finds text a user could actually see and tap.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehiclePicture;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The vehicle photo gallery: six slots; a sent photo opens the viewer, an empty slot offers the camera for that slot.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class UploadGalleryActivityTest extends NoServerTest {

    /**
     * Only FRONT has a picture, so slot 0 goes to the viewer, and slot 1, still empty, goes to the
     * choose sheet and then the camera.
     */
    @Test
    public void sentPhotoOpensViewerAndEmptySlotOpensCamera() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setRegistrationPlate("ABC1D23");
        vehicle.setPictures(Collections.singletonList(new VehiclePicture("FRONT", "APPROVED", "https://img.example.org/front.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        UploadGalleryActivity screen = Robolectric.buildActivity(UploadGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, screen.getAdapter().getItemCount());
        UploadMask front = screen.getUploadMaskList().get(0);
        assertEquals("APPROVED", front.getStatus());
        assertEquals("https://img.example.org/front.jpg", front.getUrl());
        // Slot 1 gets no status because the vehicle carries no picture for its position.
        assertNull(screen.getUploadMaskList().get(1).getStatus());
        // Each slot reads its name over its framing picture
        View slot = screen.getBinding().recyclerView.getChildAt(1);
        assertEquals("the slot reads no name", "Lateral passageiro", ((android.widget.TextView) slot.findViewById(R.id.upload_title)).getText().toString());
        // The preview is found by position, as the third child of the title's parent, so a change
        // in the slot layout's child order moves it; a height above zero shows it was laid out,
        // not just given a drawable.
        android.widget.ImageView preview = (android.widget.ImageView) ((android.view.ViewGroup) slot.findViewById(R.id.upload_title).getParent()).getChildAt(2);
        assertTrue("the slot shows no preview", preview.getDrawable() != null && preview.getHeight() > 0);

        screen.getBinding().recyclerView.getChildAt(0).findViewById(R.id.trash).performClick();
        // Each call takes the oldest pending start off the shadow's queue, so the camera check
        // further down reads only the start caused by the camera button.
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ViewPagerImageActivity.class.getName(), viewer.intent.getComponent().getClassName());
        // The viewer is started with request code 721, and the camera further down with 701.
        assertEquals(721, viewer.requestCode);

        screen.getBinding().recyclerView.getChildAt(1).findViewById(R.id.trash).performClick();
        assertTrue(screen.getUploadGalleryChooseBottomSheet().isShowing());
        View camera = screen.getUploadGalleryChooseBottomSheet().findViewById(R.id.dialog_open_camera_button);
        assertNotNull(camera);
        camera.performClick();

        ShadowActivity.IntentForResult photo = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UploadCameraActivity.class.getName(), photo.intent.getComponent().getClassName());
        assertEquals(701, photo.requestCode);
        // The camera gets slot 1's mask, whose position is PERSPECTIVE_FRONT_LEFT, so the photo is
        // taken for the tapped slot and not the first one.
        assertEquals("PERSPECTIVE_FRONT_LEFT", ((UploadMask) photo.intent.getParcelableExtra("uploadMask")).getPosition());
    }

    /** A picture deleted in the viewer reloads the vehicle, so the grid drops it. */
    @Test
    public void pictureDeletedInViewerReloadsTheVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setPictures(Collections.singletonList(new VehiclePicture("FRONT", "APPROVED", "https://img.example.org/front.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        UploadGalleryActivity screen = Robolectric.buildActivity(UploadGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().recyclerView.getChildAt(0).findViewById(R.id.trash).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();

        // The viewer's own intent is passed back as the result data; what matters is RESULT_OK on
        // the viewer's request.
        shadowOf(screen).receiveResult(viewer.intent, android.app.Activity.RESULT_OK, viewer.intent);
        assertNotNull("the vehicle was not reloaded after the deletion", screen.getVehicleRefreshRequestId());
    }

    /** A photo picked from the gallery for a slot is cropped to the sheet's frame and sent for that slot. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsCroppedAndSentForItsSlot() throws Exception {
        // Native graphics mode makes Bitmap really encode the PNG below and decode it again when
        // the screen reads the picked photo.
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        UploadGalleryActivity screen = Robolectric.buildActivity(UploadGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().recyclerView.getChildAt(0).findViewById(R.id.trash).performClick();
        screen.getUploadGalleryChooseBottomSheet().findViewById(R.id.dialog_open_gallery_button).performClick();
        // The gallery pick is started for a result, and its intent is kept so the answer below can
        // be matched to it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();

        // The gallery answers with a photo
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 640 by 480 ARGB image is written as PNG; the quality of 100 has no effect on the
        // lossless PNG format.
        android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Each time the screen opens the content URI, the resolver supplies a fresh stream over
        // the same bytes, so the photo can be read more than once.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getUploadImageProgressBottomSheet().isShown());

        // The send button is looked up by its label and must be visible with a size, which
        // performClick alone would not check.
        View send = reachable(screen.getUploadImageProgressBottomSheet(), screen.getString(R.string.global_send));
        assertNotNull("the framing shows no send button a finger can tap", send);
        send.performClick();
        assertNotNull("the photo was not sent", screen.getUploadRequestId());
        // The upload request carries the position of the slot tapped first, slot 0.
        assertEquals("FRONT", screen.getUploadRequestId().picture.getPosition());
        assertNotNull(screen.getImagePath());
        android.widget.ImageButton close = screen.getUploadImageProgressBottomSheet().getBinding().closeButton;
        // An intrinsic width above zero means the close button's drawable resolved to a real
        // picture.
        assertTrue("the close button has no picture", close.getDrawable() != null && close.getDrawable().getIntrinsicWidth() > 0);

        // The upload address takes the photo; once it is up, the sheet closes
        com.sun.net.httpserver.HttpServer storage = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The handler drains the request body, answers 200 with -1 as length (no response body)
        // and closes the exchange.
        storage.createContext("/", exchange -> { exchange.getRequestBody().readAllBytes(); exchange.sendResponseHeaders(200, -1); exchange.close(); });
        storage.start();
        try {
            // The event carries the screen's own upload request id, and its URL points at the port
            // the local server was given.
            screen.onEvent(new app.events.UploadUrlEvent(screen.getUploadRequestId(),
                    new br.com.dormerix.zonaazul.model.UploadUrl("http://127.0.0.1:" + storage.getAddress().getPort() + "/photo", "h1")));
            // Polls for up to 50 rounds of 100 ms, about five seconds, because the upload runs off
            // the main thread; each round idles the looper so its callback can post the picture
            // registration.
            for (int i = 0; i < 50 && screen.getPictureRequestId() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping with a delay of 0 frees the port at once, even when the wait above ran out.
            storage.stop(0);
        }
        assertNotNull("the photo was not registered", screen.getPictureRequestId());
        // Idling a further second lets main-looper tasks posted with a delay run, such as the
        // sheet's close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("the sheet stayed open after the photo was sent", !screen.getUploadImageProgressBottomSheet().isShown());
    }

    /** Once its photos are in, the published ad shows its message and the link to its page. */
    @Test
    public void completedAdShowsItsMessageAndLink() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        UploadGalleryActivity screen = Robolectric.buildActivity(UploadGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Gson fills the nested adInformation straight from JSON: a COMPLETED status, a message
        // with title and body, and a page URL.
        Vehicle published = new com.google.gson.Gson().fromJson("{\"id\":9,\"adInformation\":{\"status\":\"COMPLETED\","
                + "\"message\":{\"title\":\"Anúncio publicado\",\"body\":\"Seu carro está à venda.\"},\"url\":\"http://127.0.0.1:8080/vehicle/9/ad\"}}", Vehicle.class);
        // postVehicleRequest sets the refresh request id, so the loaded event below can name it.
        screen.postVehicleRequest();
        screen.onEvent(new events.VehicleLoadedEvent(screen.getVehicleRefreshRequestId(), published));
        shadowOf(Looper.getMainLooper()).idle();
        View content = screen.findViewById(android.R.id.content);
        assertNotNull(reachable(content, "Anúncio publicado"));
        assertNotNull(reachable(content, "Seu carro está à venda."));
        assertNotNull("the ad's link is not shown", reachable(content, "http://127.0.0.1:8080/vehicle/9/ad"));
    }

    /** The view showing {@code text} that is shown with a size, or null. */
    private static View reachable(View view, String text) {
        // A match needs the exact whole text and a view that is shown with a width and height
        // above zero, so hidden or not yet laid-out copies are passed over.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)
                && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) return view;
        // The search is depth-first with children in order, and the first match is returned; a
        // view that is not a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = reachable(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
