package app.util.messages;

/**
 * Callback invoked on dismiss.
 */
public interface DismissCallback {
    void onDismiss();
}
