/*
 * Declares a callback that receives a single selected integer index.
 */
package app.util.messages;

public interface IntCallback {

    void onIndexSelected(int index);
}
