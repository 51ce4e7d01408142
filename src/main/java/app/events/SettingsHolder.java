package app.events;

/**
 * Request for the gas station brands, posted by FuelControlGasStationListActivity; the fueling handler sends it to FuelingApi.getGasStationBrands and ResponseCallback4 (its last kind) answers with a SettingsItemsEvent or a GasStationBrandsFailure carrying this request.
 */
public final class SettingsHolder {
}
