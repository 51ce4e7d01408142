/*
 * Mutable holder for an error: message, titles, an amount string, recoverable and reportable
 * flags, and an untyped data map. No constructor is declared, so every field starts as null and
 * changes only through its setter. Getters return the stored value as is, including null.
 */
package br.com.dormerix.zonaazul.model;

import java.util.Map;

public class ErrorMessage {
    private String amount;
    /**
     * Raw Map with no key or value types, so readers must cast entries themselves.
     */
    private Map data;
    private String message;
    private Boolean recoverable;
    private Boolean reportable;
    private String title;
    private String viewTitle;

    public String getAmount() {
        return amount;
    }

    public Map getData() { return data; }

    public String getMessage() {
        return message;
    }

    public Boolean getRecoverable() {
        return recoverable;
    }

    public Boolean getReportable() {
        return reportable;
    }

    public String getTitle() {
        return title;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setData(Map data) { this.data = data; }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecoverable(Boolean recoverable) {
        this.recoverable = recoverable;
    }

    public void setReportable(Boolean reportable) {
        this.reportable = reportable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }
}
