package app.ui2;

import android.webkit.ValueCallback;

import br.com.dormerix.zonaazul.activity.WebViewActivity;

/**
 * Receives the answer of the script WebViewScrollListener runs: "true" once the page is scrolled
 * to near its bottom.
 */
public final class ScrollCheckCallback implements ValueCallback<String> {
    public final WebViewActivity activity;

    public ScrollCheckCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String atBottom) {
        if ("true".equals(atBottom)) {
            activity.onScrolledToBottom();
        }
    }
}
