package br.com.dormerix.zonaazul.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import br.com.jalravo.bhz.R;
import failure.BaseFailure;

/**
 * Shows error and alert messages in a dialog with a single OK button. When a screen name is
 * given, the shown message is also tracked as an event of that screen.
 *
 * The type is 1 for an error and 0 for a plain alert (a form's missing terms, for example).
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a failure's own title and message. A failure without a message shows the connection
     * text when the call itself failed, else the generic error text.
     *
     * @return the dialog, or null when the failure is marked as not displayable (its screen
     * handles it) or the screen is closing
     */
    public static AlertDialog showError(Context context, BaseFailure error, int type, String screen) {
        if (error == null || !error.displayable) {
            return null;
        }
        String message = error.message;
        if (message == null) {
            message = context.getString(error.throwable != null ? R.string.error_message_connection : R.string.global_error_message);
        }
        return showAlert(context, error.title, message, type, screen);
    }

    /** Shows a message without a title. */
    public static AlertDialog showMessageDialog(int type, Context context, String message, String screen) {
        return showAlert(context, null, message, type, screen);
    }

    /**
     * Shows a title (none when null) and message.
     *
     * @return the dialog, or null when the screen is closing
     */
    public static AlertDialog showAlert(Context context, String title, String message, int type, String screen) {
        // A finishing activity has no window to show the dialog on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (screen != null) {
            AnalyticsTracker.getInstance(context).trackEvent(screen, "dialog", type == 1 ? "error" : "alert", message, null, true);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.global_ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
