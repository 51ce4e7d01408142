/*
 * Request body whose plate, invoice group code and category code are set once in the constructor
 * and exposed only through getters.
 */
package br.com.dormerix.zonaazul.model;

public class ZalreLorActivateBody {
    private String registrationPlate;
    private String invoiceGroupCode;
    private Long categoryCode;

    /**
     * Stores the arguments as given, with no checks, so null values pass straight through.
     */
    public ZalreLorActivateBody(String registrationPlate, String invoiceGroupCode, Long categoryCode) {
        this.registrationPlate = registrationPlate;
        this.invoiceGroupCode = invoiceGroupCode;
        this.categoryCode = categoryCode;
    }

    public Long getCategoryCode() {
        return categoryCode;
    }

    public String getInvoiceGroupCode() {
        return invoiceGroupCode;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }
}
