/*
 * Callback that receives an integer index from its caller.
 */
package app.sheet;

public interface IndexCallback {

    void onIndex(int index);
}
