/*
 * Event ResponseCallback3 posts when a case 14 call returns 200, holding the
 * ZalreLorActivateStatus body; a 201 posts another class.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus;

import base.BaseEvent;

public final class ZalreLorActivateEvent extends BaseEvent {

    public final ZalreLorActivateStatus status;

    public ZalreLorActivateEvent(TagActivationHolder request, ZalreLorActivateStatus status) {
        super(request, 6);
        this.status = status;
    }
}
