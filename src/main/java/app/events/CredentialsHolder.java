/*
 * Holder for a login and a password string, both final and set once.
 */
package app.events;

public final class CredentialsHolder {

    public final String login;
    public final String password;

    public CredentialsHolder(final String login, final String password) {
        this.login = login;
        this.password = password;
    }

}
