package br.com.dormerix.zonaazul.model;

/**
 * Body of the car valuation price request: the vehicle's version id and model year.
 */
public class VehiclePriceBody {
    private String versionId;
    private Integer year;

    public VehiclePriceBody(String versionId, Integer year) {
        this.versionId = versionId;
        this.year = year;
    }

    public String getVersionId() {
        return versionId;
    }

    public Integer getYear() {
        return year;
    }
}
