package insurance;

import android.webkit.JavascriptInterface;

import br.com.dormerix.zonaazul.activity.dialog.InsurancePromotionDialog;

/**
 * The "appContext" object of the insurance promotion page: the page can accept the promotion
 * (opens the promoted offer) or close the dialog. Calls arrive off the main thread.
 */
public final class AppContextJsInterface {

    public final InsurancePromotionDialog dialog;

    public AppContextJsInterface(InsurancePromotionDialog dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void accept() {
        dialog.runOnUiThread(() -> {
            InsuranceDialogClickListener.openPromotedOffer(dialog);
            dialog.finish();
        });
    }

    @JavascriptInterface
    public void close() {
        dialog.runOnUiThread(dialog::finish);
    }
}
