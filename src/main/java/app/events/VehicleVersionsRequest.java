package app.events;

/**
 * Request for the versions of a vehicle model in a model year (VehicleApi.getVehicleVersions);
 * answered through ApiCallback2 kind 25 with a VehicleVersionsEvent or an VehicleVersionsFailure carrying this
 * request.
 */
public final class VehicleVersionsRequest {
    public final String brandId;
    public final String modelId;
    public final Integer year;

    public VehicleVersionsRequest(String brandId, String modelId, Integer year) {
        this.brandId = brandId;
        this.modelId = modelId;
        this.year = year;
    }
}
