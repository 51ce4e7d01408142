package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult;

/**
 * Carries the combined product and payment type result from a VehicleSelectionHolder source, always with
 * priority 6.
 */
public final class ProductPaymentTypeEvent extends BaseEvent {
    public final ProductAndPaymentTypeResult productPaymentType;
    public ProductPaymentTypeEvent(VehicleSelectionHolder source, ProductAndPaymentTypeResult productPaymentType) {
        super(source, 6);
        this.productPaymentType = productPaymentType;
    }
}
