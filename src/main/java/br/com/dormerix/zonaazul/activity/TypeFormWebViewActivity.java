/*
 * Hosts a web form in a WebView. Its address is the url extra plus a query string built from user
 * data. The page can ask for a file: the granted-permission path opens a chooser with request code
 * 130, and the picked or captured file goes back through the WebView's stored ValueCallback. A
 * child activity finishing with result code 5 closes this screen, passing code 5 and its data back
 * to the caller.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.TypeFormWebviewBinding;

import app.ui2.ActivityWebClient;
import app.ui2.BaseActivity;
import app.ui2.TypeFormWebChromeClient;
import app.ui2.TypeFormJsInterface;

import app.util.messages.ErrorMessageView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import java.util.HashMap;

public class TypeFormWebViewActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public TypeFormWebviewBinding binding;

    /**
     * Pending WebView file request. It is answered once, then set to null, whether a file came
     * back or not.
     */
    public ValueCallback filePathCallback;
    /**
     * Used as the answer only when the chooser returns OK with no data intent, as after a camera
     * capture.
     */
    public String cameraFilePath;
    public Intent captureIntent;
    public Intent[] initialIntents;
    public TypeFormJsInterface jsInterface;

    public boolean formLoaded;
    public HashMap formData;

    /**
     * The chooser offers captureIntent as the main choice and initialIntents as the extra choices.
     * The result comes back in onActivityResult under request code 130.
     */
    public final void openFileChooser() {
        Intent intent = new Intent("android.intent.action.CHOOSER");
        intent.putExtra("android.intent.extra.INTENT", captureIntent);
        intent.putExtra("android.intent.extra.TITLE", "Escolha:");
        intent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
        startActivityForResult(intent, 130);
    }

    @Override
    public final void onNotificationDenied() {
        // A null answer tells the WebView that no file was chosen, so the page's request does not
        // stay open.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }

        filePathCallback = null;
    }

    @Override
    public final void onNotificationGranted() {
        openFileChooser();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 5 is checked before the request code, so any child returning it ends this
        // screen with the same code and data.
        if (resultCode == 5) {
            binding.loadingView.setVisibility(View.GONE);
            setResult(5, data);
            finish();
        } else if (requestCode == 130) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // OK with a data intent uses only its data string. If that string is null, no file
                // is returned, even when a camera path exists.
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[] { Uri.parse(dataString) };
                    }
                } else if (cameraFilePath != null) {
                    results = new Uri[] { Uri.parse(cameraFilePath) };
                }
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
            }
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closes without calling super, so the WebView's history is not stepped back and the screen
     * leaves at once.
     */
    @Override public final void onBackPressed() {
        finish();
        transitionFromLeft();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TypeFormWebviewBinding) DataBindingUtil.setContentView(this, R.layout.activity_type_form_webview);

        int statusBarHeight = AppUtils.getStatusBarHeight();
        int bottomBarHeight = AppUtils.getNavigationBarHeight(this);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        params.topMargin = statusBarHeight;
        binding.toolbar.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        params.bottomMargin = bottomBarHeight;
        binding.webView.setLayoutParams(params);

        // Set before anything else reads it; its effect lies in the base class.
        shouldRegisterBus = true;

        String title = getIntent().getStringExtra("title");

        if (title != null && !title.isEmpty()) {
            binding.titleText.setText(title);
        }

        // Form fields from the caller. When absent, they are filled from the signed-in user's
        // data.
        formData = (HashMap) getIntent().getSerializableExtra("data");

        if (formData == null) {
            formData = new HashMap();
            AppUtils.fillUserData(this, formData);
        }

        String params2 = "";

        if (formData != null) {
            // firstname and city are URL-encoded, so "Ana Maria" becomes "Ana%20Maria". uid and
            // platform are appended as they are. A missing key is written as the text "null" by
            // String.valueOf, or by string concatenation for the raw values.
            params2 = "?firstname=" + Uri.encode(String.valueOf(formData.get("firstname"))) + "&city=" + Uri.encode(String.valueOf(formData.get("city"))) + "&uid=" + formData.get("uid") + "&platform=" + formData.get("platform");
        }

        String finalUrl = getIntent().getStringExtra("url") + params2;
        jsInterface = new TypeFormJsInterface(this);

        // Exposes jsInterface to page scripts under the name appContext.
        binding.webView.addJavascriptInterface(jsInterface, "appContext");
        binding.closeButton.setOnClickListener(view -> onBackPressed());
        binding.webView.setWebChromeClient(new TypeFormWebChromeClient(this));
        binding.webView.setWebViewClient(new ActivityWebClient(this, 0));

        // Without a network, the page is never loaded; the loading view is hidden and a connection
        // error is shown instead.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(true);
            binding.webView.loadUrl(finalUrl);
        } else {
            binding.loadingView.hide();
            ErrorMessageView.showError(binding.getRoot(), getString(R.string.error_message_connection));
        }

        // The screen name is set only when the caller supplied one, before onResume tracks the
        // screen.
        String trackingScreenName = getIntent().getStringExtra("EXTRA_TRACKING_SCREEN_NAME");
        if (trackingScreenName != null) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            tracker.setScreenName(trackingScreenName);
        }
    }

    @Override public final void onResume() {
        super.onResume();

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen(this, tag);
    }

}
