/*
 * Opens the dispute screen for transaction "tx-981" with a "DUPLICATED" reason and waits for the
 * error dialog from the failed upload slot request. Later tests dismiss that dialog, click the
 * upload area, pick the gallery row in the source sheet and feed a picked file back as the
 * picker's result. The shown file is then checked against type and size: a text file is refused,
 * an 8-byte photo is copied for the upload, and a 10.5 MiB photo is refused. Before each test, API
 * handlers left on the shared event bus by earlier apps are unregistered.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.state.LoadingState;
import br.com.dormerix.zonaazul.model.KeyValue;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.util.messages.ItemSheet;
import androidx.compose.ui.semantics.SemanticsActions;
import org.robolectric.shadows.ShadowDialog;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dispute screen asks for an upload slot for the transaction and checks the file the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagDisputeWithUploadActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // The keys of this private map of the bus are its registered subscribers, and reflection
        // is used to read them.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The handler of the app Robolectric built for this test, which is the one subscriber of
        // this kind that stays.
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // The keys are copied into a new list first because unregister removes entries from the
        // map being walked, which would otherwise throw ConcurrentModificationException.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            // Only ApiEventHandler instances are removed; subscribers of any other type are left
            // registered.
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds the screen from a dashboard item and a selected reason passed as extras, then waits
     * up to about 15 s for any dialog to appear. The screen is returned whether or not a dialog
     * appeared, and callers assert on that dialog.
     */
    private static TagDisputeWithUploadActivity openDispute() throws Exception {
        ZalreLorDashboardItem item = new ZalreLorDashboardItem();
        item.setTransactionId("tx-981");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDisputeWithUploadActivity.class)
                .putExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA", item)
                .putExtra("SELECTED_REASON_EXTRA", new KeyValue("DUPLICATED", "Cobrança duplicada"));
        TagDisputeWithUploadActivity screen = Robolectric.buildActivity(TagDisputeWithUploadActivity.class, intent).setup().get();
        // The upload slot request fails (no server) within the test.
        for (int i = 0; i < 150 && ShadowDialog.getLatestDialog() == null; i++) {
            // Real sleep lets the request fail off the main thread, and idling the looper 100 ms
            // then runs its result.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    /**
     * Throws NullPointerException if the window holds no Compose root.
     */
    private static SemanticsNode root(Activity screen) {
        return composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
    }

    @Test
    public void uploadSlotRequestFailsWithConnectionError() throws Exception {
        TagDisputeWithUploadActivity screen = openDispute();

        // The reason's label from the extra is shown on the screen.
        assertNotNull(withText(root(screen), "Cobrança duplicada"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("no error after the failed upload slot request", alert);
        // The alert's text is read from the platform message view, android.R.id.message, and must
        // equal the connection error string.
        assertEquals(screen.getString(R.string.error_message_connection),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    /** The upload area's gallery choice asks the device's picker for a file. */
    @SuppressWarnings("unchecked")
    private static Intent openPicker(TagDisputeWithUploadActivity screen) {
        // Precondition: a dialog has been shown, as openDispute waits for; otherwise this call
        // throws NullPointerException. The error is dismissed so that it does not hide the upload
        // area.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The upload area opens the choice of source; the first is the gallery.
        SemanticsNode area = withText(root(screen), "Máximo de 10MB");
        ((kotlin.jvm.functions.Function0<Boolean>) area.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // One second of looper time lets the click's effects run and the sheet appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sheet is looked up among the direct children of the content frame; if there were
        // several, the last one would be kept.
        ItemSheet sheet = null;
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int c = 0; c < content.getChildCount(); c++) {
            if (content.getChildAt(c) instanceof ItemSheet) sheet = (ItemSheet) content.getChildAt(c);
        }
        assertNotNull("no source choice", sheet);
        RecyclerView list = sheet.binding.listView;
        // The list has had no layout pass in the test, so it has no row views yet. Measuring with
        // spec 0 (unspecified) and laying it out at 1000x2000 px binds the rows, so getChildAt(0)
        // is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric records the started intent instead of launching it, so the request can be
        // read back here.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        return picker;
    }

    @Test
    public void pickedFileOfOtherTypeIsRefused() throws Exception {
        TagDisputeWithUploadActivity screen = openDispute();
        Intent picker = openPicker(screen);

        // A document the resolver knows no type for (not JPG or PDF).
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/notes.txt")));
        // Idling runs the screen's result handling and the recomposition that shows the validation
        // text.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(withText(root(screen), "Formato deve ser JPG ou PDF"));
    }

    /** A photo picked from the gallery (a file behind the app's FileProvider) is read, sized and kept for the upload. */
    @Test
    public void pickedPhotoIsAttached() throws Exception {
        TagDisputeWithUploadActivity screen = openDispute();
        Intent picker = openPicker(screen);
        // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths, so this test relies on the cache directory being one of
        // them.
        java.io.File photo = new java.io.File(screen.getCacheDir(), "recibo.jpg");
        // Eight bytes are written, which is the length checked after the copy.
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        Uri uri = androidx.core.content.FileProvider.getUriForFile(screen, screen.getString(R.string.file_provider_auth), photo);

        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        // No error; the photo is copied for the upload, which waits for its slot (no server here).
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The copied file has the same 8 bytes as the source, under a fixed name in the cache
        // directory.
        assertEquals(8, new java.io.File(screen.getCacheDir(), "UPLOAD_DISPUTE/UPLOAD_DISPUTE.jpeg").length());
    }

    /** A photo a fraction over the 10 MB limit (10.5 MB) is refused, not rounded down to 10 MB. */
    @Test
    public void pickedPhotoOverTheLimitIsRefused() throws Exception {
        TagDisputeWithUploadActivity screen = openDispute();
        Intent picker = openPicker(screen);
        java.io.File photo = new java.io.File(screen.getCacheDir(), "recibo.jpg");
        // 10 * 1024 * 1024 + 512 * 1024 = 10,485,760 + 524,288 = 11,010,048 bytes, which is 10.5
        // MiB. A check that truncated the size to whole megabytes would compute 10 and let this
        // file through.
        java.nio.file.Files.write(photo.toPath(), new byte[10 * 1024 * 1024 + 512 * 1024]);
        Uri uri = androidx.core.content.FileProvider.getUriForFile(screen, screen.getString(R.string.file_provider_auth), photo);

        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the 10.5 MB photo was not refused", withText(root(screen), "Tamanho máximo: 10MB"));
    }
}
