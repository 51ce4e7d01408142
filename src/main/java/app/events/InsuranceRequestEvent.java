package app.events;

/**
 * Asks for the micro insurance offered to a vehicle, by its registration plate; answered by
 * MicroInsuranceEvent2.
 */
public final class InsuranceRequestEvent {
    public final String registrationPlate;

    public InsuranceRequestEvent(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }
}
