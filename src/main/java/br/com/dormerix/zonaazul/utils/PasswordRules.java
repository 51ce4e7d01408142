package br.com.dormerix.zonaazul.utils;

/**
 * The password rules shown to the user: at least one letter, at least one digit and at least six
 * characters. The password is valid only when all three hold.
 */
public final class PasswordRules {
    public final boolean hasLetter;
    public final boolean hasNumber;
    public final boolean hasMinLength;

    public PasswordRules(boolean hasLetter, boolean hasNumber, boolean hasMinLength) {
        this.hasLetter = hasLetter;
        this.hasNumber = hasNumber;
        this.hasMinLength = hasMinLength;
    }

    public boolean isValid() {
        return hasLetter && hasNumber && hasMinLength;
    }
}
