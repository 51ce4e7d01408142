/*
 * Immutable parameter object for one activation extend request; every field is public final,
 * assigned once in the constructor without checks, and any may be null. ActivationExtendedEvent
 * keeps the instance as its source, so a listener can tell which request a reply answers.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Product;

/**
 * Request to extend an existing activation (cad/activation/{id}/extend). The reply comes back as
 * ActivationExtendedEvent or ActivationExtendFailedEvent carrying this object as request.
 */
public final class ActivationExtendRequest {
    public final Long activationId;
    public final Long paymentMethodId;
    public final String paymentType;
    /**
     * The Product reference is stored as passed, with no copy, so changes the caller makes to that
     * object later show up in this request.
     */
    public final Product product;
    public final String imei;
    public final String udid;
    public final String tfa;
    public final String redeemCode;
    public final String token;
    public final String tokenType;
    public final String walletCardProcessor;
    public final String walletCardType;
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;
    public final Long microInsuranceProductId;

    /**
     * Takes 19 values by position in field order; from imei to messageVersion all 14 are Strings
     * in a row, so swapping two of them still compiles and stores each in the other's field.
     */
    public ActivationExtendRequest(Long activationId, Long paymentMethodId, String paymentType,
            Product product, String imei, String udid, String tfa, String redeemCode, String token,
            String tokenType, String walletCardProcessor, String walletCardType, String deviceData,
            String sdkTransactionId, String sdkAppId, String sdkReferenceNumber,
            String sdkEphemeralPublicKey, String messageVersion, Long microInsuranceProductId) {
        this.activationId = activationId;
        this.paymentMethodId = paymentMethodId;
        this.paymentType = paymentType;
        this.product = product;
        this.imei = imei;
        this.udid = udid;
        this.tfa = tfa;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.walletCardProcessor = walletCardProcessor;
        this.walletCardType = walletCardType;
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
        this.microInsuranceProductId = microInsuranceProductId;
    }
}
