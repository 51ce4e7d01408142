/*
 * Shows a promotion page in a WebView and lets the user accept or decline it. onCreate binds the
 * layout and configures the WebView. When AppUtils reports a connection, it loads the URL from the
 * launching intent and exposes an AppContextJsInterface to the page's scripts; otherwise it hides
 * the loading view and shows a connection error dialog. The accept and decline buttons are wired
 * in both cases, and the back key finishes the activity.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.jalravo.bhz.R;

import app.ui2.BaseActivity;
import common.CustomWebViewClient;

import bindings.DialogInsurancePromotionBinding;

import insurance.AppContextJsInterface;
import insurance.InsuranceDialogClickListener;

public class InsurancePromotionDialog extends BaseActivity {

    public static final int NO_FLAG = 0;

    public DialogInsurancePromotionBinding binding;

    public AppContextJsInterface jsBridge;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before anything touches binding, because it inflates the layout and
        // returns the generated binding for it.
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_insurance_promotion);

        // The caller passes the page address under the "url" extra.
        final String promotionUrl = getIntent().getStringExtra("url");
        jsBridge = new AppContextJsInterface(this);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setWebViewClient(new CustomWebViewClient(this, 4));
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (AppUtils.hasConnection(this)) {
            //Carrega as configurações anteriores
            WebSettings currentSettings = binding.webView.getSettings();
            currentSettings.setJavaScriptEnabled(true);
            currentSettings.setLoadWithOverviewMode(true);
            currentSettings.setAllowFileAccess(true);
            binding.webView.setBackgroundColor(Color.TRANSPARENT);
            binding.webView.setWebViewClient(new CustomWebViewClient(this, 4));
            binding.webView.loadUrl(promotionUrl);
            // Page scripts reach jsBridge through a global object named "appContext".
            binding.webView.addJavascriptInterface(jsBridge, "appContext");

        } else {
            // Offline, the page is never requested, so the loading view is hidden before the error
            // dialog appears.
            binding.loadingView.hide();
            DialogUtils.showMessageDialog(1, this, getString(R.string.error_message_connection), null);
        }
        // Both buttons use the same listener class and differ only in the int passed: 0 for
        // decline, 1 for accept.
        binding.declineButton.setOnClickListener(new InsuranceDialogClickListener(this, 0));
        binding.acceptButton.setOnClickListener(new InsuranceDialogClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // Back always closes this screen through finish() rather than the superclass handling.
        finish();
    }
}
