/*
 * Holds one final String value, possibly null, set in the constructor.
 */
package app.events;

public final class ChassisLookupHolder {
    public final String value;

    public ChassisLookupHolder(String value) {
        this.value = value;
    }
}
