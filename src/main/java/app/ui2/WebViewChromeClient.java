/*
 * Chrome client for the in-app WebView screen. Console output goes to logcat, and permission
 * requests are handed to the UI thread. Custom views are added to the content layout with the
 * footer hidden and the background transparent, then removed and restored on hide. File chooser
 * requests keep the page's callback on the activity and build an image picker intent plus an
 * optional camera intent, then either ask for camera permission or open the chooser.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;

import java.io.File;
import java.io.IOException;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;
    /**
     * Only slot 0 is used; it holds the custom view currently shown, or null after hide.
     */
    public final View[] customViews;
    public final LinearLayout.LayoutParams customViewParams;

    public WebViewChromeClient(WebViewActivity activity, View[] customViews, LinearLayout.LayoutParams customViewParams) {
        super();
        this.activity = activity;
        this.customViews = customViews;
        this.customViewParams = customViewParams;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Log.d("BrowserLog", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
        return super.onConsoleMessage(cm);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        activity.binding.footerLayout.setVisibility(View.VISIBLE);
        activity.binding.contentLayout.removeView(customViews[0]);
        // Clearing the slot lets the next onShowCustomView start from an empty state.
        customViews[0] = null;

        // The backgroundColor string must parse as a color, or parseColor throws
        // IllegalArgumentException.
        activity.binding.getRoot().setBackgroundColor(Color.parseColor(activity.backgroundColor));
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // The request is passed on as is; granting or denying it is left to the posted runnable.
        activity.runOnUiThread(new DeferredActionRunnable(request, 8));
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // The view is stored before it is added, so onHideCustomView can find and remove it.
        customViews[0] = view;
        customViews[0].setLayoutParams(customViewParams);

        activity.binding.contentLayout.addView(customViews[0]);

        activity.binding.footerLayout.setVisibility(View.GONE);
        activity.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A pending earlier callback is answered with null, cancelling it, before the new one
        // replaces it; WebView expects each callback to be answered.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }

        activity.filePathCallback = filePathCallback;

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Captured before captureIntent may be set to null below; a failed file creation clears it,
        // so the array never holds null.
        boolean hasCapturePermission = captureIntent.resolveActivity(activity.getPackageManager()) != null;


        // The picker is limited to openable images; acceptedMimeTypes, when set, narrows the types
        // further.
        activity.contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        activity.contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.contentSelectionIntent.setType("image/*");

        if (activity.acceptedMimeTypes != null) {
            activity.contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, activity.acceptedMimeTypes);
        }

        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = AppUtils.createImageFile(activity, "UPLOAD_WEB");
                captureIntent.putExtra("PhotoPath", activity.cameraPhotoPath);
            } catch (IOException ex) {
                Log.e("IMAGE>>", "Unable to create Image File", ex);
            }

            if (photoFile != null) {
                // The file: path is kept on the activity, while the camera app gets a FileProvider
                // content URI whose authority, the package name plus .fileprovider, has to match
                // the manifest provider.
                activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                captureIntent = null;
                hasCapturePermission = false;
            }
        }

        // With no camera app or a failed image file the array is empty, so the chooser offers the
        // picker alone.
        if (hasCapturePermission) {
            activity.captureIntents = new Intent[]{captureIntent};
        } else {
            activity.captureIntents = new Intent[0];
        }

        if (!LocationUtils.hasCameraPermission(activity)) {
            activity.requestPermissions();
        } else {
            activity.openFileChooser();
        }

        // Returning true tells WebView that this app will answer the callback later.
        return true;
    }
}
