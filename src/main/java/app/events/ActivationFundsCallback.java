package app.events;

/**
 * Request to stop a running activation (cad/activation/{id}/stop). The reply comes back as
 * CompletedActivationEvent or ActivationStopFailedEvent carrying this object as request.
 */
public final class ActivationFundsCallback {
    public final Long activationId;

    public ActivationFundsCallback(Long activationId) {
        this.activationId = activationId;
    }
}
