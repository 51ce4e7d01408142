/*
 * Closeable pool contract: borrow hands out an object, recycle takes one back.
 */
package app.pool2;

import java.io.Closeable;

public interface ObjectPool extends Closeable {
    Object borrow();

    void recycle(Object obj);
}
