/*
 * Immutable body holding a single total amount; the nested TYPE class only groups two string
 * constants, bankslip and pix.
 */
package br.com.dormerix.zonaazul.model;

public class CorporateBody {

    private Float total;

    public CorporateBody(Float total) {
        this.total = total;
    }

    public Float getTotal() {
        return total;
    }

    public static class TYPE {
        public static final String BANKSLIP = "bankslip";
        public static final String PIX = "pix";
    }
}
