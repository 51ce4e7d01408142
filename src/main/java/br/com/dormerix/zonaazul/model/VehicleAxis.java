/*
 * Display entry for a vehicle axle option, holding an icon, a main and a secondary label and an
 * axle count. It exposes the label as its identifier through the Comparable type it implements.
 */
package br.com.dormerix.zonaazul.model;

import android.graphics.drawable.Drawable;

public class VehicleAxis implements Comparable {
    private int axls;
    private Drawable icon;
    private String label;
    private String secondaryLabel;

    public VehicleAxis(final Drawable icon, final String label, final String secondaryLabel, final int axls) {
        this.icon = icon;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.axls = axls;
    }

    public int getAxls() {
        return this.axls;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    /**
     * Returns the label, so two entries with the same label share an identifier.
     */
    @Override
    public String getIdentifier() {
        return this.label;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSecondaryLabel() {
        return this.secondaryLabel;
    }
}
