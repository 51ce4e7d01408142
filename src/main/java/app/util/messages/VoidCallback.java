/*
 * Declares a single no-argument callback method named onTrigger.
 */
package app.util.messages;

public interface VoidCallback {

    void onTrigger();
}
