/*
 * Result event for an OrderProductsHolder request, keeping the FuelProducts reply; the holder is
 * passed to BaseEvent with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.FuelProducts;

public final class FuelProductsEvent extends BaseEvent {

    public final FuelProducts fuelProducts;

    public FuelProductsEvent(OrderProductsHolder holder, FuelProducts fuelProducts) {
        super(holder, 6);
        this.fuelProducts = fuelProducts;
    }
}
