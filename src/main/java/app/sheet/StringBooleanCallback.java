/*
 * Callback with two entry points: one takes a boolean flag and the other takes text.
 */
package app.sheet;

public interface StringBooleanCallback {

    void onFlag(boolean flag);

    void onText(String text);
}
