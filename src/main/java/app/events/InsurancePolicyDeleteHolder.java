/*
 * Request whose token InsurerEventHandler passes to deleteInsurancePolicy under ResultCallback
 * kind 22.
 */
package app.events;

public final class InsurancePolicyDeleteHolder {
    public final String token;
    public InsurancePolicyDeleteHolder(String token) {
        this.token = token;
    }
}
