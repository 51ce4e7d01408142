/*
 * Mutable holder whose fields stay null until set; ItemListEvent uses it as a tag.
 */
package app.events;

public final class ProfileDraft {
    public String plate;
    public String model;
    public String color;
    public Integer year;
}
