/*
 * Plain mutable holder for a list of PaymentTypeItem plus a message and a warning message, with
 * every field filled through setters and read back unchanged through getters.
 */
package br.com.dormerix.zonaazul.model;

import java.util.List;

public class PaymentTypesResult {

    private List<PaymentTypeItem> items;
    private String message;
    private String warningMessage;

    public List<PaymentTypeItem> getItems() { return items; }

    public String getMessage() { return message; }

    public String getWarningMessage() { return warningMessage; }

    public void setItems(List<PaymentTypeItem> items) { this.items = items; }

    public void setMessage(String message) { this.message = message; }

    public void setWarningMessage(String warningMessage) { this.warningMessage = warningMessage; }

}
