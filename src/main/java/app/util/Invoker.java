/*
 * Callback acting on one object; ListenerSet.queueEvent takes one per event.
 */
package app.util;

public interface Invoker {
    void invoke(Object obj);
}
