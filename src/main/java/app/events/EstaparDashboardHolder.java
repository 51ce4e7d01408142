/*
 * Holds one string, fixed at construction and read through the final field value.
 */
package app.events;

public final class EstaparDashboardHolder {
    public final String value;

    public EstaparDashboardHolder(String value) {
        this.value = value;
    }
}
