/*
 * Holds one string, fixed at construction and read through the final field name.
 */
package app.events;

public final class EmailVerificationHolder {
    public final String name;

    public EmailVerificationHolder(String name) {
        this.name = name;
    }
}
