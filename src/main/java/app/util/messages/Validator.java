/*
 * Declares a check that takes an email and password and returns a boolean.
 */
package app.util.messages;

public interface Validator {

    boolean validate(String email, String password);
}
