/*
 * Connects scroll events of a WebViewActivity's web view to a bottom check that runs in the page.
 * The check's result is handed to a ScrollCheckCallback built with the same activity.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.WebViewActivity;

/**
 * On each scroll, asks the page whether it is scrolled to near its bottom.
 */
public final class WebViewScrollListener implements View.OnScrollChangeListener {
    public final WebViewActivity activity;

    public WebViewScrollListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebViewActivity webViewActivity = activity;
        // The offsets passed in are ignored, and the script runs on every scroll change. It treats
        // the page as at the bottom when the scroll offset plus the window height plus 200 reaches
        // the larger of the two document heights. For example, 1500 + 800 + 200 = 2500 is false
        // for a 2600-pixel page, and it becomes true at an offset of 1600. The result arrives
        // asynchronously as a string.
        webViewActivity.binding.webView.evaluateJavascript("(function() {  const scrollY = window.scrollY || window.pageYOffset;  const visibleHeight = window.innerHeight;  const bodyScrollHeight = document.body.scrollHeight;  const docScrollHeight = document.documentElement.scrollHeight;  const totalHeight = Math.max(bodyScrollHeight, docScrollHeight);  const threshold = 200;  const scrolledTo = (scrollY + visibleHeight + threshold);  const atBottom = (scrolledTo >= totalHeight);  return atBottom;})()", new ScrollCheckCallback(webViewActivity));
    }
}
