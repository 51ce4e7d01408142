package app.events;

/**
 * Request to verify a payment method with its security code and the 3DS device data
 * (UserApi.requestPaymentVerification); answered through CallbackHandler kind 9 with an
 * AuthPaymentMethodStatusEvent or an AuthRequestError.
 */
public final class AuthRequestEvent {
    public final Long methodId;
    public final String securityCode;
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;

    public AuthRequestEvent(Long methodId, String securityCode, String deviceData, String sdkTransactionId,
                            String sdkAppId, String sdkReferenceNumber, String sdkEphemeralPublicKey,
                            String messageVersion) {
        this.methodId = methodId;
        this.securityCode = securityCode;
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
    }
}
