/*
 * Request payload whose fields are public and are filled by one of three constructors, each
 * setting a different subset. The first sets plate, registration code, owner document, state,
 * partner and ticket ids. The second adds an image, relation, category and order id. The third
 * sets category, order id and document type. Any field the chosen constructor does not set stays
 * null. Plate and registration code are final, and every other field can be changed after
 * construction.
 */
package br.com.dormerix.zonaazul.model;

import java.util.List;

public class TicketsRequestBody {

    /**
     * These fields are public and mostly non-final, so any caller can overwrite them directly,
     * bypassing the getters.
     */
    public String category;
    public String documentType;
    public String ownersDocument;
    public final String registrationCode;
    public final String registrationPlate;
    public String state;
    public String image;
    public String relation;
    public String partner;
    public Long orderId;
    public List<Long> ticketIds;

    /**
     * Leaves category, documentType, image, relation and orderId null.
     */
    public TicketsRequestBody(String plate, String rentalCode, String document, String state, String partner, List<Long> ticketIds) {
        registrationPlate = plate;
        registrationCode = rentalCode;
        ownersDocument = document;
        this.state = state;
        this.partner = partner;
        this.ticketIds = ticketIds;
    }

    /**
     * Stores the imageBase64 argument in the image field. Leaves partner, ticketIds and
     * documentType null.
     */
    public TicketsRequestBody(String plate, String rentalCode, String document,
                              String state, String imageBase64, String relation, String category, Long orderId) {
        registrationPlate = plate;
        registrationCode = rentalCode;
        ownersDocument = document;
        this.state = state;
        image = imageBase64;
        this.relation = relation;
        this.category = category;
        this.orderId = orderId;
    }

    /**
     * Leaves partner, ticketIds, image and relation null.
     */
    public TicketsRequestBody(String plate, String rentalCode, String document,
                              String state, String category, Long orderId, String documentType) {
        registrationPlate = plate;
        registrationCode = rentalCode;
        ownersDocument = document;
        this.state = state;
        this.category = category;
        this.orderId = orderId;
        this.documentType = documentType;
    }

    /**
     * There is no getter for ownersDocument or ticketIds. Those are read only through their public
     * fields.
     */
    public String getCategory() {
        return category;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getImage() {
        return image;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPartner() {
        return partner;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public String getRelation() {
        return relation;
    }

    public String getState() {
        return state;
    }

}
