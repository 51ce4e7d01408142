/*
 * Event holding an AppVersion and a forced flag from an AppVersionController source; the result
 * code given to BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.AppVersion;

public final class AppVersionEvent extends BaseEvent {

    public final AppVersion version;
    public final boolean forced;

    public AppVersionEvent(final AppVersionController eventSource, final AppVersion version,
        final boolean forced) {
        super(eventSource, 6);
        this.version = version;
        this.forced = forced;
    }

}
