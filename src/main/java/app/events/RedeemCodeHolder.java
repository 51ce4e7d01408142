/*
 * Wraps a RedeemCodeBody in a final field set once.
 */
package app.events;

import br.com.dormerix.zonaazul.model.RedeemCodeBody;

public final class RedeemCodeHolder {
    
    public final RedeemCodeBody body;
    
    public RedeemCodeHolder(RedeemCodeBody body) {
        this.body = body;
    }
    
}
