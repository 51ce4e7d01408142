/*
 * Single-method callback for a dismiss event that takes no arguments.
 */
package app.sheet;

public interface DismissListener {

    void dismiss();
}
