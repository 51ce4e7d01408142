package app.events;

/**
 * Request to add micro-insurance to an activation (cad/activation/{id}/micro-insurance); value is
 * the user's answer ("true" to accept). The reply comes back as CompleteActivationEvent or
 * ActivationUpdateFailedEvent carrying this object as request.
 */
public final class ActivationUpdateCallback {
    public final Long activationId;
    public final Long microInsuranceProductId;
    public final String value;
    public final Long preferredPaymentMethodId;
    public final String preferredWallet;

    public ActivationUpdateCallback(Long activationId, Long microInsuranceProductId, String value,
            Long preferredPaymentMethodId, String preferredWallet) {
        this.activationId = activationId;
        this.microInsuranceProductId = microInsuranceProductId;
        this.value = value;
        this.preferredPaymentMethodId = preferredPaymentMethodId;
        this.preferredWallet = preferredWallet;
    }
}
