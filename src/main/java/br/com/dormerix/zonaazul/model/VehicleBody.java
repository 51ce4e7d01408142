/*
 * Vehicle data object whose constructors each fill a different subset of fields and leave the rest
 * null. The subsets are owner document details, only the restriction-alert flag, year plus brand,
 * model and version with their ids, or a full set with type and plate. Only fuel types, insurance,
 * plate and year can change after construction; every other field is fixed by the constructor
 * chosen.
 */
package br.com.dormerix.zonaazul.model;

import java.util.List;

public class VehicleBody {
    private String brand;
    private String brandId;
    private List<String> fuelTypes;
    private Boolean hasInsurance;
    private String model;
    private String modelId;
    private String ownersDocument;
    private String registrationPlate;
    private String renavam;
    private String state;
    private Boolean trafficRestrictionAlertEnabled;
    private String type;
    private String version;
    private String versionId;
    /**
     * Boxed like the other numeric and boolean fields, so an unset value stays null instead of
     * defaulting to 0 or false.
     */
    private Integer year;

    /**
     * Leaves every field null; only the four setters can fill any of them afterwards.
     */
    public VehicleBody() {
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public List<String> getFuelTypes() {
        return this.fuelTypes;
    }

    public Boolean getHasInsurance() {
        return this.hasInsurance;
    }

    public String getModel() {
        return this.model;
    }

    public String getModelId() {
        return this.modelId;
    }

    public String getOwnersDocument() {
        return this.ownersDocument;
    }

    public String getRegistrationPlate() {
        return this.registrationPlate;
    }

    public String getRenavam() {
        return this.renavam;
    }

    public String getState() {
        return this.state;
    }

    public Boolean getTrafficRestrictionAlertEnabled() {
        return this.trafficRestrictionAlertEnabled;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVersionId() {
        return this.versionId;
    }

    public Integer getYear() {
        return this.year;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public void setFuelTypes(final List<String> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public void setHasInsurance(final Boolean hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public void setRegistrationPlate(final String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }

    public void setYear(final Integer year) {
        this.year = year;
    }

    /**
     * Fills only renavam, state and ownersDocument; brand, model, year and the rest remain null.
     */
    public VehicleBody(final String renavam, final String state, final String ownersDocument) {
        this.renavam = renavam;
        this.state = state;
        this.ownersDocument = ownersDocument;
    }

    /**
     * Sets only the alert flag and leaves every other field null.
     */
    public VehicleBody(final Boolean trafficRestrictionAlertEnabled) {
        this.trafficRestrictionAlertEnabled = trafficRestrictionAlertEnabled;
    }

    /**
     * Takes year first, then brand, model and version with their ids; renavam, state,
     * ownersDocument, type and plate stay null.
     */
    public VehicleBody(
        final Integer year,
        final String brand,
        final String brandId,
        final String model,
        final String modelId,
        final String version,
        final String versionId) {
        this.brand = brand;
        this.brandId = brandId;
        this.year = year;
        this.model = model;
        this.modelId = modelId;
        this.version = version;
        this.versionId = versionId;
    }

    /**
     * Twelve-argument form covering every field except fuelTypes, hasInsurance and the alert flag,
     * which stay null here. fuelTypes and hasInsurance have setters; the alert flag does not.
     */
    public VehicleBody(
        final String renavam,
        final String state,
        final String ownersDocument,
        final Integer year,
        final String brand,
        final String brandId,
        final String model,
        final String modelId,
        final String version,
        final String versionId,
        final String type,
        final String registrationPlate) {
        this.renavam = renavam;
        this.state = state;
        this.ownersDocument = ownersDocument;
        this.year = year;
        this.brand = brand;
        this.brandId = brandId;
        this.model = model;
        this.modelId = modelId;
        this.version = version;
        this.versionId = versionId;
        this.type = type;
        this.registrationPlate = registrationPlate;
    }

    /**
     * Same as the twelve-argument form but without year, which stays null until setYear supplies
     * it. Because year is absent, argument positions after ownersDocument differ from the other
     * form, so a call site switching between them must shift its arguments.
     */
    public VehicleBody(
        final String renavam,
        final String state,
        final String ownersDocument,
        final String brand,
        final String brandId,
        final String model,
        final String modelId,
        final String version,
        final String versionId,
        final String type,
        final String registrationPlate) {
        this.renavam = renavam;
        this.state = state;
        this.ownersDocument = ownersDocument;
        this.brand = brand;
        this.brandId = brandId;
        this.model = model;
        this.modelId = modelId;
        this.version = version;
        this.versionId = versionId;
        this.type = type;
        this.registrationPlate = registrationPlate;
    }
}
