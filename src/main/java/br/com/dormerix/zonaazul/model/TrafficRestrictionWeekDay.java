/*
 * Immutable pairing of an int id with a plate-ending string, both fixed by the constructor since
 * there are no setters.
 */
package br.com.dormerix.zonaazul.model;

public class TrafficRestrictionWeekDay {
    private int id;
    private String finalPlate;

    public TrafficRestrictionWeekDay(final int id, final String finalPlate) {
        this.id = id;
        this.finalPlate = finalPlate;
    }

    public String getFinalPlate() {
        return this.finalPlate;
    }

    public int getId() {
        return this.id;
    }
}
