/*
 * Runnable that updates a WebViewActivity reached through the owner's activity field: code 0 shows
 * the footer and hides the loading view, and any other code shows the loading view.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.WebViewActivity;

public final class WebViewRunnable implements Runnable {
    public final TitleHolder owner;
    public final int action;

    public WebViewRunnable(TitleHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                WebViewActivity activity = owner.activity;
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                activity.binding.loadingView.hide();
                break;
            default:
                owner.activity.binding.loadingView.show();
                break;
        }
    }
}
