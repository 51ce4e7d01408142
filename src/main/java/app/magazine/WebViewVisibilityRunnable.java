/*
 * Runnable that makes a web view visible and then sets a boolean state to false. Both kinds do the
 * same thing.
 */
package app.magazine;

import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

public final class WebViewVisibilityRunnable implements Runnable {
    public final int kind;
    public final WebView webView;
    public final MutableState state;

    public WebViewVisibilityRunnable(WebView webView, MutableState mutableState, int i) {
        this.kind = i;
        this.webView = webView;
        this.state = mutableState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        View view = this.webView;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Visibility value 0 is View.VISIBLE. A null web view is skipped, but the state
                // still becomes false.
                if (view != null) {
                    view.setVisibility(0);
                }
                // The flag is cleared even when there is no view, so any Compose reader of the
                // state recomposes with false.
                mutableState.setValue(Boolean.FALSE);
                return;
            default:
                if (view != null) {
                    view.setVisibility(0);
                }
                mutableState.setValue(Boolean.FALSE);
                return;
        }
    }
}
