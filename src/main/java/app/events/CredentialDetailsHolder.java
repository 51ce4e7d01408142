/*
 * Holds one primitive long, final and set once by the constructor.
 */
package app.events;

public final class CredentialDetailsHolder {
    public final long value;

    public CredentialDetailsHolder(long value) {
        this.value = value;
    }
}
