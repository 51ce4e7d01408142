/*
 * Pairs a plate string with a TaxOrderRequest, both stored in final fields by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TaxOrderRequest;

public final class TaxOrderHolder {
    
    public final String plate;
    public final TaxOrderRequest request;
    
    public TaxOrderHolder(String plate, TaxOrderRequest request) {
        this.plate = plate;
        this.request = request;
    }
    
}
