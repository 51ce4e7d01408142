/*
 * Holder for a single email string, final and set once.
 */
package app.events;

public final class EmailHolder {

    public final String email;

    public EmailHolder(final String email) {
        this.email = email;
    }

}
