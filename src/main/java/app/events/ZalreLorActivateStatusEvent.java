/*
 * Event carrying a ZalreLorActivateStatus with a TagActivationHolder as its source; the
 * constructor fixes the kind at 6 instead of taking it as an argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus;

public final class ZalreLorActivateStatusEvent extends BaseEvent {
    public final ZalreLorActivateStatus zalreLorActivateStatus;

    public ZalreLorActivateStatusEvent(TagActivationHolder source, ZalreLorActivateStatus zalreLorActivateStatus) {
        super(source, 6);
        this.zalreLorActivateStatus = zalreLorActivateStatus;
    }
}
