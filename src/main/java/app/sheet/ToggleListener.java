/*
 * Receives either a boolean toggle result or a submit event, as ToggleClickListener sends them.
 */
package app.sheet;

public interface ToggleListener {

    void onToggle(boolean z);

    void onSubmit();
}
