/*
 * Mutable holder with one public PaymentMethod field and the default constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodHolder {
    
    public PaymentMethod paymentMethod;
    
}
