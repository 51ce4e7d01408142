/*
 * Immutable parameter object for one activation create request: every field is public final, set
 * once in the constructor and never checked, and all are boxed or reference types, so any of them
 * may be null. ActivationCreatedEvent keeps the instance as its event source, so a listener can
 * match a reply to the exact request object it posted.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Product;
import java.util.Date;

/**
 * Request to create an activation (cad/activation). The reply comes back as
 * ActivationCreatedEvent or ActivationErrorEvent carrying this object as request.
 */
public final class ActivationCallback {
    public final Double latitude;
    public final Double longitude;
    public final String locationId;
    public final Integer quantity;
    public final Long zoneTypeId;
    /**
     * The caller's Date object is stored as is (see the constructor), and final fixes only the
     * reference, so changing that Date later also changes this request.
     */
    public final Date scheduledAt;
    public final String paymentType;
    public final Long paymentMethodId;
    public final Product product;
    public final Float accuracy;
    public final Long vehicleId;
    public final String imei;
    public final String udid;
    /**
     * Boxed Boolean: null is a third state besides true and false, so unboxing it without a check
     * throws NullPointerException.
     */
    public final Boolean reparking;
    public final String tfa;
    public final String redeemCode;
    public final String token;
    public final String tokenType;
    public final String type;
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
     * Takes all 28 values by position in field order; runs of String parameters sit side by side
     * (imei and udid, tfa through type, deviceData through messageVersion), so passing two in
     * swapped order still compiles and stores each in the other's field.
     */
    public ActivationCallback(Double latitude, Double longitude, String locationId, Integer quantity,
            Long zoneTypeId, Date scheduledAt, String paymentType, Long paymentMethodId, Product product,
            Float accuracy, Long vehicleId, String imei, String udid, Boolean reparking, String tfa,
            String redeemCode, String token, String tokenType, String type, String walletCardProcessor,
            String walletCardType, String deviceData, String sdkTransactionId, String sdkAppId,
            String sdkReferenceNumber, String sdkEphemeralPublicKey, String messageVersion,
            Long microInsuranceProductId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
        this.quantity = quantity;
        this.zoneTypeId = zoneTypeId;
        this.scheduledAt = scheduledAt;
        this.paymentType = paymentType;
        this.paymentMethodId = paymentMethodId;
        this.product = product;
        this.accuracy = accuracy;
        this.vehicleId = vehicleId;
        this.imei = imei;
        this.udid = udid;
        this.reparking = reparking;
        this.tfa = tfa;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.type = type;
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
