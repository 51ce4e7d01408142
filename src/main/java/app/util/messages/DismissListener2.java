package app.util.messages;

/**
 * Callback invoked on dismiss.
 */
public interface DismissListener2 {
    void onDismiss();
}
