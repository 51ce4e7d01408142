/*
 * Carries a plate, registration code, owner document and state for a debit query, with an optional
 * image and retry flag set after construction. Its fields are public as well as exposed through
 * getters, and it is not Parcelable.
 */
package br.com.dormerix.zonaazul.model;

public class VehicleDebitRequest {
    public String registrationPlate;
    public String registrationCode;
    public String image;
    public String ownersDocument;
    public String state;
    /**
     * Stays null until setRetry is called, since the constructor does not set it.
     */
    public Boolean retry;

    public VehicleDebitRequest(String registrationPlate, String registrationCode, String ownersDocument, String state) {
        this.registrationPlate = registrationPlate;
        this.registrationCode = registrationCode;
        this.ownersDocument = ownersDocument;
        this.state = state;
    }

    public String getImage() {
        return image;
    }

    public String getOwnersDocument() {
        return ownersDocument;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public Boolean getRetry() {
        return retry;
    }

    public String getState() {
        return state;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRetry(Boolean retry) {
        this.retry = retry;
    }
}
