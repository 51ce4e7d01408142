/*
 * Immutable pair of a billing configuration id and a payment method id, both set once in the
 * constructor and read back through getters; either may be null.
 */
package br.com.dormerix.zonaazul.model;

public class BillingConfigurationBody {
    private Long billingConfigurationId;
    private Long paymentMethodId;

    public BillingConfigurationBody(Long billingConfigurationId, Long paymentMethodId) {
        this.billingConfigurationId = billingConfigurationId;
        this.paymentMethodId = paymentMethodId;
    }

    public Long getBillingConfigurationId() {
        return billingConfigurationId;
    }

    public Long getPaymentMethodId() {
        return paymentMethodId;
    }
}
