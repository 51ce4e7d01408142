/*
 * Request whose value InsurerEventHandler passes to deleteInsurer under ResultCallback kind 3.
 */
package app.events;

public final class InsurerDeleteHolder {
    public final String value;

    public InsurerDeleteHolder(String value) {
        this.value = value;
    }
}
