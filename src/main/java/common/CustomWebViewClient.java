package common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.dormerix.zonaazul.activity.dialog.InsurancePromotionDialog;

/**
 * Page callbacks of the app's web views. Kind 4: the insurance promotion hides its loading view
 * once the page has loaded.
 */
public final class CustomWebViewClient extends WebViewClient {

    public final Object target;
    public final int kind;

    public CustomWebViewClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 4) {
            InsurancePromotionDialog dialog = (InsurancePromotionDialog) target;
            if (dialog.binding != null) {
                dialog.binding.loadingView.hide();
            }
        }
    }
}
