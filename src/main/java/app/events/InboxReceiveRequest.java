/*
 * Immutable wrapper carrying one InboxReceiveBody, kept as the same reference passed in.
 */
package app.events;

import br.com.dormerix.zonaazul.model.InboxReceiveBody;

public final class InboxReceiveRequest {
    public final InboxReceiveBody receiveBody;

    public InboxReceiveRequest(InboxReceiveBody receiveBody) {
        this.receiveBody = receiveBody;
    }
}
