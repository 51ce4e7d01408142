package app.magazine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

/**
 * Shows the magazine web page once loading finishes, and hands every navigation off to an external
 * app instead of the web view.
 */
public final class MagazineWebViewClient extends WebViewClient {
    public final MutableState state;
    public final Context context;

    public MagazineWebViewClient(Context context, MutableState mutableState) {
        this.state = mutableState;
        this.context = context;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        Log.d("MAGAZINE>>", "onPageFinished: url " + str);
        // Show the web view and clear the loading state a while after the page finishes.
        new Handler().postDelayed(new WebViewVisibilityRunnable(webView, this.state, 0), 3000L);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Log.d("MAGAZINE>>", "onPageStarted: url " + str);
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context;
        context = this.context;
        Log.d("MAGAZINE>>", "shouldOverrideUrlLoading: url: " + url);
        // Empty or null URLs do nothing, yet loading is still overridden because the method
        // returns true.
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            // Prefer the Twitter app; fall back to any app that can view the link.
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.setPackage("com.twitter.android");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // When no app can view the link at all, the fallback only logs it.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    Log.d("MAGAZINE>>", "shouldOverrideUrlLoading: no app can view url: " + url);
                }
            }
        }
        // Always true, so the web view never navigates away from its own page.
        return true;
    }
}
