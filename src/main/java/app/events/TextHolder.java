/*
 * Mutable holder for one String, which stays null until assigned.
 */
package app.events;

public final class TextHolder {
    public String text;
}
