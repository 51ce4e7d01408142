/*
 * Immutable holder for one String, carried as an event payload; it may be null.
 */
package app.events;

public final class ReferralCodeHolder {
    public final String text;

    public ReferralCodeHolder(String text) {
        this.text = text;
    }
}
