package app.events;

/**
 * Request for the balance products, posted by SubMenuProductActivity; AccountEventHandler sends it
 * to VehicleApi2.getBalanceProducts and ResponseCallback4 kind 4 answers with an ItemListEvent2 or
 * an BalanceProductsFailure, whose source the screen compares with the instance it posted.
 */
public final class CityHolder {
}
