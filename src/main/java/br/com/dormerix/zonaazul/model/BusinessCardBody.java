/*
 * Immutable set of search parameters: a center point, radius, precision and paging, plus an
 * optional name or text filter. The three constructors differ only in which filter fields they
 * fill, and any filter a constructor does not take stays null. The class has no setters, so the
 * chosen constructor fixes the whole query.
 */
package br.com.dormerix.zonaazul.model;

public class BusinessCardBody {
    private Integer page;
    private Integer precision;
    private Float radiusInKilometers;
    private Integer size;
    private Double lat;
    private Double lng;
    private String automakerName;
    private String brand;
    private String q;
    private String provider;

    /**
     * Fills the automaker name filter; brand, q and provider stay null.
     */
    public BusinessCardBody(String automakerName, Double lat, Double lng, Float radiusInKilometers, Integer precision, Integer page, Integer size) {
        this.automakerName = automakerName;
        this.lat = lat;
        this.lng = lng;
        this.radiusInKilometers = radiusInKilometers;
        this.precision = precision;
        this.page = page;
        this.size = size;
    }

    public String getAutomakerName() {
        return automakerName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPrecision() {
        return precision;
    }

    public Float getRadiusInKilometers() {
        return radiusInKilometers;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * Location and paging only; every text filter field stays null.
     */
    public BusinessCardBody(Double lat, Double lng, Float radiusInKilometers, Integer precision, Integer page, Integer size) {
        this.lat = lat;
        this.lng = lng;
        this.radiusInKilometers = radiusInKilometers;
        this.precision = precision;
        this.page = page;
        this.size = size;
    }

    /**
     * Fills brand, q and provider instead of the automaker name, which stays null.
     */
    public BusinessCardBody(String brand, String q, String provider, Double lat, Double lng, Float radiusInKilometers, Integer precision, Integer page, Integer size) {
        this.brand = brand;
        this.q = q;
        this.provider = provider;
        this.lat = lat;
        this.lng = lng;
        this.radiusInKilometers = radiusInKilometers;
        this.precision = precision;
        this.page = page;
        this.size = size;
    }
}
