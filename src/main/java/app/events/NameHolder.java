/*
 * Mutable holder for a single name string, null until assigned.
 */
package app.events;

public final class NameHolder {
    public String name;
}
