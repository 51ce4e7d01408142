package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.TermsAcceptBinding;

import app.events.InboxItemEvent;
import app.events.InboxItemFailure;
import app.events.StringHolderAlt;

import app.ui2.ActivityWebClient;
import app.ui2.BaseActivity;
import app.ui2.TitleHolder;
import app.ui2.WebViewChromeClient;

import app.util.messages.ErrorMessageView;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.InboxItem;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.form.FormProgress;
import br.com.dormerix.zonaazul.model.form.WebPaymentInfo;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * Shows a web page inside the app: plain pages ("url"), inbox messages ("inbox_id"), the terms of
 * use to accept ("forceOptIn", "termsZalreLor") and web payments ("webPaymentInfo"). A page that
 * reaches the "COMPARE_CALLBACK" url, or a deep link, is handled by ActivityWebClient in mode 1,
 * which returns this screen's intent as the result.
 */
public class WebViewActivity extends BaseActivity {

    /** Request code of the file chooser opened for an upload field of the page. */
    public static final int FILE_CHOOSER_CODE = 130;

    /** Request code of the camera and storage permissions asked before the chooser. */
    public static final int FILE_PERMISSIONS_CODE = 10;

    public TermsAcceptBinding binding;

    /** Shows and hides the loader; also the object the page reaches as "appContext". */
    public TitleHolder loadingIndicator;

    public GestureHelper gestureHelper;

    public ValueCallback<Uri[]> filePathCallback;
    public Intent contentSelectionIntent;
    public String[] acceptedMimeTypes;
    public String cameraPhotoPath;
    public Intent[] captureIntents;

    /** Page colour put back when a fullscreen video closes; parsed with Color.parseColor. */
    public String backgroundColor = "#FFFFFF";

    /** Url that ends the page: reaching it returns RESULT_OK with "success" and "urlScheme". */
    public String callbackUrl;
    public WebPaymentInfo webPaymentInfo;

    /** True when the caller gave no title, so the page title is used once loaded. */
    public boolean updateTitleOnLoad;

    public InboxItem inboxItem;
    public StringHolderAlt inboxRequest;

    public User currentUser;

    public boolean accentBackground;
    public boolean forceOptIn;
    public boolean termsZalreLor;

    /** Wraps the detector that ViewTouchListener (mode 5) feeds with the page's touches. */
    public static final class GestureHelper {
        public final GestureDetector detector;

        public GestureHelper(GestureDetector detector) {
            this.detector = detector;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TermsAcceptBinding) DataBindingUtil.setContentView(this, R.layout.activity_webview);

        Intent intent = getIntent();
        accentBackground = intent.getBooleanExtra("ACCENT_BACKGROUND", false);
        forceOptIn = intent.getBooleanExtra("forceOptIn", false);
        termsZalreLor = intent.getBooleanExtra("termsZalreLor", false);
        callbackUrl = intent.getStringExtra("COMPARE_CALLBACK");
        webPaymentInfo = intent.getParcelableExtra("webPaymentInfo");

        if (accentBackground) {
            backgroundColor = toColorString(getColor(R.color.colorAccent));
        } else if (intent.getBooleanExtra("BRAND_BACKGROUND", false)) {
            backgroundColor = toColorString(getColor(R.color.brand_color));
        }
        binding.getRoot().setBackgroundColor(Color.parseColor(backgroundColor));

        FormProgress progress = intent.getParcelableExtra("PRE_CHECKOUT_PROGRESS_EXTRA");
        if (progress != null) {
            binding.setFormProgress(progress);
        }

        String title = intent.getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            binding.appBar.setTitleText(title);
        } else {
            updateTitleOnLoad = true;
        }

        if (intent.getBooleanExtra("forceShare", false)) {
            binding.appBar.getShareButton().setVisibility(View.VISIBLE);
            binding.appBar.getShareButton().setOnClickListener(v -> shareText(title, getIntent().getStringExtra("url"), true));
        }

        // The terms are accepted with the button under the page, which unlocks once the page has
        // been scrolled to its end (see ScrollCheckCallback); the registration's terms echo their
        // REQUEST_CODE back with the acceptance.
        boolean acceptTerms = forceOptIn || termsZalreLor || intent.hasExtra("REQUEST_CODE");
        binding.headerLayout.setVisibility(acceptTerms ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(acceptTerms ? View.VISIBLE : View.GONE);
        binding.titleText.setEnabled(false);
        binding.titleText.setOnClickListener(v -> acceptTerms());

        loadingIndicator = new TitleHolder(this);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        binding.webView.addJavascriptInterface(loadingIndicator, "appContext");
        binding.webView.setWebChromeClient(new WebViewChromeClient(this, new View[1],
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)));
        binding.webView.setWebViewClient(new ActivityWebClient(this, 1));

        String trackingScreenName = intent.getStringExtra("EXTRA_TRACKING_SCREEN_NAME");
        if (trackingScreenName != null) {
            AnalyticsTracker.getInstance(this).setScreenName(trackingScreenName);
        }
        String gtmScreenName = intent.getStringExtra("EXTRA_GTM_TRACKING_SCREEN_NAME");
        if (gtmScreenName != null) {
            tag = gtmScreenName;
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            binding.loadingView.hide();
            ErrorMessageView.showError(binding.getRoot(), getString(R.string.error_message_connection));
            return;
        }

        String inboxId = intent.getStringExtra("inbox_id");
        if (inboxId != null) {
            // The message is fetched first; the page loads when InboxItemEvent answers.
            binding.loadingView.show();
            inboxRequest = new StringHolderAlt(inboxId);
            EventBus.getDefault().post(inboxRequest);
            return;
        }

        loadUrl(intent.getStringExtra("url"));
    }

    /** Loads the url, with the "data" map of the intent added as query parameters. */
    public void loadUrl(String url) {
        if (url == null) {
            binding.loadingView.hide();
            return;
        }
        HashMap data = (HashMap) getIntent().getSerializableExtra("data");
        if (data != null && !data.isEmpty()) {
            StringBuilder query = new StringBuilder(url);
            char separator = url.contains("?") ? '&' : '?';
            for (Object key : data.keySet()) {
                Object value = data.get(key);
                query.append(separator).append(key).append('=').append(value != null ? Uri.encode(value.toString()) : "");
                separator = '&';
            }
            url = query.toString();
        }
        loadingIndicator.startLoading();
        binding.webView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxItemEvent event) {
        if (event.request != inboxRequest || event.inboxItem == null) {
            return;
        }
        inboxItem = event.inboxItem;
        if (inboxItem.getType() != null && inboxItem.getType().getBackgroundColor() != null) {
            backgroundColor = inboxItem.getType().getBackgroundColor();
            binding.getRoot().setBackgroundColor(Color.parseColor(backgroundColor));
        }
        if (inboxItem.getTitle() != null) {
            binding.appBar.setTitleText(inboxItem.getTitle());
            updateTitleOnLoad = false;
        }
        String route = inboxItem.getAction() != null ? inboxItem.getAction().getRoute() : null;
        if (route != null && route.startsWith("http")) {
            loadUrl(route);
            return;
        }
        // The page is marked read by ActivityWebClient once it has finished loading.
        binding.webView.loadDataWithBaseURL(getString(R.string.webview_url), inboxItem.getBody() != null ? inboxItem.getBody() : "", "text/html", "UTF-8", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxItemFailure event) {
        if (event.request != inboxRequest) return;
        binding.loadingView.hide();
        handleRequestError(event);
    }

    /** Called by ScrollCheckCallback once the page has been scrolled to its end. */
    public void onScrolledToBottom() {
        binding.divider.setVisibility(View.GONE);
        binding.titleText.setEnabled(true);
    }

    public void acceptTerms() {
        setResult(RESULT_OK, getIntent());
        finish();
        applyCloseTransition();
    }

    /** Asks for the camera and storage before opening the chooser of an upload field. */
    public void requestPermissions() {
        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_PERMISSIONS_CODE);
    }

    public void openFileChooser() {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Escolha:");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntents);
        startActivityForResult(chooser, FILE_CHOOSER_CODE);
    }

    /** The closing animation mirrors the opening one (from the top with an accent background). */
    public void applyCloseTransition() {
        if (accentBackground) {
            transitionToTop();
        } else {
            transitionFromLeft();
        }
    }

    /** Stops the page before this screen finishes behind the one a deep link opened. */
    public void prepareExit() {
        binding.webView.stopLoading();
        transitionFromRight();
    }

    @Override
    public void onNotificationGranted() {
        openFileChooser();
    }

    @Override
    public void onNotificationDenied() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            String dataString = data != null ? data.getDataString() : null;
            if (dataString != null) {
                results = new Uri[] {Uri.parse(dataString)};
            } else if (cameraPhotoPath != null) {
                results = new Uri[] {Uri.parse(cameraPhotoPath)};
            }
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
        }
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // The terms have to be accepted when the app requires them.
        if (forceOptIn) {
            return;
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        finish();
        applyCloseTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    private static String toColorString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
