/*
 * Closeable base whose subclasses all share one static, unsynchronized HashMap of instances.
 */
package app.adapter;

import java.io.Closeable;
import java.util.HashMap;

public abstract class InstanceRegistry implements Closeable {

    public static final HashMap instances = new HashMap<>();
}
