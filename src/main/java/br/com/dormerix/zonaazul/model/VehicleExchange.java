/*
 * Pairs a price with a label as an immutable value. The constructor takes the price first, then
 * the label.
 */
package br.com.dormerix.zonaazul.model;

public class VehicleExchange {
    private String label;
    private Float price;

    public VehicleExchange(Float price, String label) {
        this.price = price;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Float getPrice() {
        return price;
    }
}
