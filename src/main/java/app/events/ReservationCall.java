package app.events;

/**
 * Asks for the quote forms of a pre-checkout: its payment type, the vehicle plate and the
 * pre-checkout id. The reply is an FormQuoteListEvent or an InsurerPreCheckoutOptionsFailure carrying this object.
 */
public final class ReservationCall {
    public final String type;
    public final String registrationPlate;
    public final Integer preCheckoutId;

    public ReservationCall(String type, String registrationPlate, Integer preCheckoutId) {
        this.type = type;
        this.registrationPlate = registrationPlate;
        this.preCheckoutId = preCheckoutId;
    }
}
