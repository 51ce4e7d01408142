/*
 * Callback interface that hands a single boolean result to its implementer.
 */
package app.sheet;

public interface BooleanCallback {

    void onResult(boolean z);
}
