/*
 * Pairs a brand id with a model id as an immutable value. Both are set once by the constructor and
 * only read afterward.
 */
package br.com.dormerix.zonaazul.model;

public class VehicleBrandModelBody {
    private String brandId;
    private String modelId;

    public VehicleBrandModelBody(String brandId, String modelId) {
        this.brandId = brandId;
        this.modelId = modelId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getModelId() {
        return modelId;
    }
}
