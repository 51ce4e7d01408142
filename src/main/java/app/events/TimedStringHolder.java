/*
 * Immutable triple of text, a primitive long time and a boxed Boolean that may be null.
 */
package app.events;

public final class TimedStringHolder {
    public final String text;
    public final long time;
    public final Boolean enabled;

    public TimedStringHolder(String text, long time, Boolean enabled) {
        this.time = time;
        this.text = text;
        this.enabled = enabled;
    }
}
