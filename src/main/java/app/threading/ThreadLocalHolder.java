/*
 * Holds one shared ThreadLocal, so each thread sees its own stored object.
 */
package app.threading;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal<Object> threadLocal = new ThreadLocal<>();

}
