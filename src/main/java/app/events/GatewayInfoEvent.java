/*
 * Success event carrying GatewayInfo, with the IdAndStringHolderAlt request as source and fixed
 * code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.GatewayInfo;

public final class GatewayInfoEvent extends BaseEvent {
    public final GatewayInfo gateway;

    public GatewayInfoEvent(final IdAndStringHolderAlt holder, final GatewayInfo gateway) {
        super(holder, 6);
        this.gateway = gateway;
    }
}
