package app.events;

/**
 * Request for the list of fuel types (FuelingApi.getFuelTypes); answered through
 * ResponseCallback4 kind 23 with an InsuranceItemsEvent or an FuelTypesFailure.
 */
public final class FuelTypesRequest {
}
