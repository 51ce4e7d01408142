/*
 * Supplies the web view's file chooser for TypeFormWebViewActivity. When a page asks for files, it
 * stores the page's callback on the activity and prepares a gallery intent for images. When a
 * camera app and a temporary image file are both available, it also prepares a capture intent that
 * writes to that file. The activity opens the chooser itself, either directly or after asking for
 * the camera permission, using the captureIntent, initialIntents and cameraFilePath left on it.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;

import java.io.File;
import java.io.IOException;

public final class TypeFormWebChromeClient extends WebChromeClient {
    public final TypeFormWebViewActivity activity;

    public TypeFormWebChromeClient(TypeFormWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams
    ) {
        TypeFormWebViewActivity a = activity;
        ValueCallback<Uri[]> filePathCallbackLocal = a.filePathCallback;
        // A request still waiting receives null, so that page call completes as cancelled before
        // the new callback replaces it.
        if (filePathCallbackLocal != null) {
            filePathCallbackLocal.onReceiveValue(null);
        }
        a.filePathCallback = filePathCallback;
        boolean takePictureIntent = true;
        a.captureIntent = new Intent("android.intent.action.GET_CONTENT");
        a.captureIntent.addCategory("android.intent.category.OPENABLE");
        a.captureIntent.setType("image/*");
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With no app able to take pictures, only the gallery intent is offered.
        if (captureIntent.resolveActivity(a.getPackageManager()) == null) takePictureIntent = false;
        if (takePictureIntent) {
            File photoFile = null;
            try {
                photoFile = AppUtils.createImageFile(a, "UPLOAD_WEB");
                captureIntent.putExtra("PhotoPath", a.cameraFilePath);
            } catch (IOException ex) {
                Log.e("IMAGE>>", "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                // cameraFilePath is kept as a file: URI string, and the output extra tells the
                // camera app to write the photo into the new file.
                a.cameraFilePath = "file:" + photoFile.getAbsolutePath();
                captureIntent.putExtra("output", Uri.fromFile(photoFile));
            } else {
                captureIntent = null;
                takePictureIntent = false;
            }
        }
        if (takePictureIntent) {
            // If the image file could not be created, the flag was cleared above, so captureIntent
            // is never null here.
            a.initialIntents = new Intent[]{captureIntent};
        } else {
            a.initialIntents = new Intent[0];
        }
        if (!LocationUtils.hasCameraPermission(a)) {
            a.requestCameraPermission();
        } else {
            a.openFileChooser();
        }
        // Returning true tells the WebView that this client handles the request, so the stored
        // callback must later be invoked by the activity.
        return true;
    }
}
