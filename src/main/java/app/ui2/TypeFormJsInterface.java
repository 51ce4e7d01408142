package app.ui2;

import android.webkit.JavascriptInterface;

import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity;

/**
 * The object a TypeFormWebViewActivity page reaches as "appContext": the page, and
 * ActivityWebClient, show and hide the form's loader through it, always on the UI thread.
 */
public final class TypeFormJsInterface {
    public final TypeFormWebViewActivity activity;

    public TypeFormJsInterface(TypeFormWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void startLoading() {
        activity.runOnUiThread(() -> activity.binding.loadingView.show());
    }

    @JavascriptInterface
    public void stopLoading() {
        activity.runOnUiThread(() -> activity.binding.loadingView.hide());
    }
}
