/*
 * Carries one string value in a final field that the constructor sets.
 */
package app.events;

public final class MicroInsuranceDashboardRequest {
    public final String value;

    public MicroInsuranceDashboardRequest(String value) {
        this.value = value;
    }
}
