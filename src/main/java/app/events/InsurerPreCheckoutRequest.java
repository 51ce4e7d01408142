package app.events;

/**
 * Asks for the insurance pre-checkout of the vehicle with this plate; the reply is an
 * InsurerPreCheckoutEvent or an InsurerPreCheckoutFailure whose request is this object.
 */
public final class InsurerPreCheckoutRequest {
    public final String registrationPlate;

    public InsurerPreCheckoutRequest(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }
}
