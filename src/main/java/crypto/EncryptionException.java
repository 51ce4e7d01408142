package crypto;

/**
 * Thrown when card data cannot be encrypted for the payment gateway (bad public key, missing
 * cipher, or a failure while encrypting).
 */
public class EncryptionException extends Exception {
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
