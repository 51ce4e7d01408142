package app.events;

/**
 * Asks for the activation funds of one vehicle; ActivationController answers with an
 * ActivationFundsEvent, or an ErrorEvent, that carries this request.
 */
public final class ActivationFundsRequest {
    /** The vehicle id, sent as "vehicleId". */
    public final Long activationId;
    /** The device IMEI, sent as "imei" (null where it cannot be read). */
    public final String name;
    /** The app's unique device id, sent as "udid". */
    public final String code;

    public ActivationFundsRequest(Long activationId, String name, String code) {
        this.activationId = activationId;
        this.name = name;
        this.code = code;
    }
}
