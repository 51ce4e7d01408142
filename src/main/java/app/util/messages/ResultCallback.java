/*
 * Declares a callback that receives three strings: cardGrams, expiryMonth and expiryYear.
 */
package app.util.messages;

public interface ResultCallback {

    void onResult(String cardGrams, String expiryMonth, String expiryYear);
}
