/*
 * Declares a single no-argument callback, invoked by SlideConfirmLongClickListener on long click.
 */
package app.util.messages;

public interface ConfirmCallback {

    void onConfirm();
}
