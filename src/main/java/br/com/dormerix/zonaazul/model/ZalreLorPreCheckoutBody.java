/*
 * Value holder for a pre-checkout request: charge value, billing configuration id, preferred
 * payment method id, preferred wallet and origin. All are public fields set by the constructor and
 * can be reassigned afterwards.
 */
package br.com.dormerix.zonaazul.model;

public class ZalreLorPreCheckoutBody {
    public Float chargeValue;
    public Long billingConfigurationId;
    public Long preferredPaymentMethodId;
    public String preferredWallet;
    public String origin;

    public ZalreLorPreCheckoutBody(
        final Float chargeValue,
        final Long billingConfigurationId,
        final Long preferredPaymentMethodId,
        final String preferredWallet,
        final String origin) {
        this.chargeValue = chargeValue;
        this.billingConfigurationId = billingConfigurationId;
        this.preferredPaymentMethodId = preferredPaymentMethodId;
        this.preferredWallet = preferredWallet;
        this.origin = origin;
    }
}
