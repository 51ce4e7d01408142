/*
 * Wraps one listener with its delivery state: a builder collecting pending event flags, a
 * needsNotify flag and a released flag. Equality and hashing use only the wrapped listener, so a
 * set keeps one holder per listener.
 */
package app.util;

import app.flags.EventFlagsBuilder;

public final class ListenerHolder {
    public final Object listener;
    public boolean needsNotify;
    public boolean released;
    public EventFlagsBuilder pendingEvents = new EventFlagsBuilder(11);

    public ListenerHolder(Object obj) {
        this.listener = obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || ((obj != null && ListenerHolder.class == obj.getClass()) && this.listener.equals(((ListenerHolder) obj).listener));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
