/*
 * Interface for objects that can be closed through a no-argument dismiss().
 */
package app.sheet;

public interface Dismissible {

    void dismiss();
}
