/*
 * Delivers one listener's collected event flags; ListenerSet and MessageDispatcher call it.
 */
package app.util;

import app.events.EventFlags;

public interface ListenerNotifier {
    void notifyListener(Object obj, EventFlags eventFlags);
}
