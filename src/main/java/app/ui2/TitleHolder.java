package app.ui2;

import android.webkit.JavascriptInterface;

import br.com.dormerix.zonaazul.activity.WebViewActivity;

/**
 * The object a WebViewActivity page reaches as "appContext": the page, and ActivityWebClient, show
 * and hide the loader and set the title through it, always on the UI thread.
 */
public final class TitleHolder {
    public final WebViewActivity activity;

    public TitleHolder(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void startLoading() {
        activity.runOnUiThread(new WebViewRunnable(this, 1));
    }

    @JavascriptInterface
    public void stopLoading() {
        activity.runOnUiThread(new WebViewRunnable(this, 0));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        activity.runOnUiThread(new TaskRunnable(1, this, title));
    }
}
