package links;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens links in the in-app browser (a Custom Tab), as the "IN_APP_BROWSER" dashboard cards do.
 */
public final class LinkOpener {

    private static final LinkOpener INSTANCE = new LinkOpener();

    private LinkOpener() {
    }

    public static LinkOpener getInstance() {
        return INSTANCE;
    }

    public void open(Context context, Uri uri) {
        new CustomTabsIntent.Builder().build().launchUrl(context, uri);
    }
}
