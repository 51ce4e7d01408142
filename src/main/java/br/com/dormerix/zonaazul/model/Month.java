/*
 * Describes a month option by numeric id, display label and combo flag, and gives its label as the
 * identifier required by the Comparable type it implements.
 */
package br.com.dormerix.zonaazul.model;

public class Month implements Comparable{

    private Integer id;
    private String label;
    private boolean combo;

    public Month(Integer id, String label, boolean combo) {
        this.id = id;
        this.label = label;
        this.combo = combo;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getIdentifier() {
        return label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCombo() {
        return combo;
    }
}
