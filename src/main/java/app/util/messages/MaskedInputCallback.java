/*
 * Hands over a plate, payment type, start date and smart-parking flag together.
 */
package app.util.messages;

public interface MaskedInputCallback {

    void onValue(String licensePlate, int paymentType, String startDate, boolean smartParking);
}
