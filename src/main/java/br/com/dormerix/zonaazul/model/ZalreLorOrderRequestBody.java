/*
 * Order request for a plate, recipient, phone and address with a quantity and amount, carried
 * between Android components as a Parcelable. The constructor sets only those six fields. Payment
 * type, method id, bank data, token fields, wallet card data, the tfa string and the fingerprint
 * stay null until their setters run. Nullable numbers are encoded with sentinel values in
 * writeToParcel, and the Parcel constructor must read every field in that same order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZalreLorOrderRequestBody implements Parcelable {

    public static final Creator<ZalreLorOrderRequestBody> CREATOR =
        new Creator<ZalreLorOrderRequestBody>() {
            @Override
            public ZalreLorOrderRequestBody createFromParcel(final Parcel in) {
                return new ZalreLorOrderRequestBody(in);
            }

            @Override
            public ZalreLorOrderRequestBody[] newArray(final int size) {
                return new ZalreLorOrderRequestBody[size];
            }
        };

    private String registrationPlate;
    private String recipient;
    private UserAddress address;
    private String phone;
    private Integer quantity;
    private Float amount;

    /**
     * The payment fields from here on are public and also have getters and setters, so they can be
     * changed either directly or through a setter.
     */
    public String paymentType;

    public Long paymentMethodId;

    public String agency;

    public String account;

    public String issuer;

    public String document;

    public String token;

    public String tokenType;

    public String walletCardType;

    public String walletCardProcessor;

    public String tfa;

    /**
     * Nested Parcelable, written last after the tfa string.
     */
    private PaymentFingerprintBody fingerprint;

    /**
     * The parameter list puts phone before address, while the fields declare address before phone,
     * so callers pass phone third.
     */
    public ZalreLorOrderRequestBody(
        final String registrationPlate,
        final String recipient,
        final String phone,
        final UserAddress address,
        final Integer quantity,
        final Float amount) {
        this.registrationPlate = registrationPlate;
        this.recipient = recipient;
        this.address = address;
        this.phone = phone;
        this.quantity = quantity;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccount() {
        return this.account;
    }

    public UserAddress getAddress() {
        return this.address;
    }

    public String getAgency() {
        return this.agency;
    }

    public Float getAmount() {
        return this.amount;
    }

    public String getDocument() {
        return this.document;
    }

    public PaymentFingerprintBody getFingerprint() {
        return this.fingerprint;
    }

    public String getIssuer() {
        return this.issuer;
    }

    public Long getPaymentMethodId() {
        return this.paymentMethodId;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getPhone() {
        return this.phone;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public String getRecipient() {
        return this.recipient;
    }

    public String getRegistrationPlate() {
        return this.registrationPlate;
    }

    public String getTfa() {
        return this.tfa;
    }

    public String getToken() {
        return this.token;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public String getWalletCardProcessor() {
        return this.walletCardProcessor;
    }

    public String getWalletCardType() {
        return this.walletCardType;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    public void setAgency(final String agency) {
        this.agency = agency;
    }

    public void setDocument(final String document) {
        this.document = document;
    }

    public void setFingerprint(final PaymentFingerprintBody fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    public void setPaymentMethodId(final Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentType(final String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Quantity is the only constructor-set field with a setter; plate, recipient, phone, address
     * and amount cannot change afterwards.
     */
    public void setQuantity(final Integer quantity) {
        this.quantity = quantity;
    }

    public void setTfa(final String tfa) {
        this.tfa = tfa;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public void setTokenType(final String tokenType) {
        this.tokenType = tokenType;
    }

    public void setWalletCardProcessor(final String walletCardProcessor) {
        this.walletCardProcessor = walletCardProcessor;
    }

    public void setWalletCardType(final String walletCardType) {
        this.walletCardType = walletCardType;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.registrationPlate);
        dest.writeString(this.recipient);
        // writeParcelable records the address's class name before its data, so null is allowed,
        // and readParcelable needs the UserAddress class loader to rebuild it.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.phone);
        // A null quantity is written as Integer.MAX_VALUE and turned back into null on read.
        dest.writeInt(this.quantity == null ? Integer.MAX_VALUE : this.quantity);
        // A null amount becomes -1f; on read, any amount equal to -1 returns as null.
        dest.writeFloat(this.amount == null ? -1 : this.amount);
        dest.writeString(this.paymentType);
        // A null method id becomes -1 and is reversed the same way on read.
        dest.writeLong(this.paymentMethodId == null ? -1 : this.paymentMethodId);
        dest.writeString(this.agency);
        dest.writeString(this.account);
        dest.writeString(this.issuer);
        dest.writeString(this.document);
        dest.writeString(this.token);
        dest.writeString(this.tokenType);
        dest.writeString(this.walletCardType);
        dest.writeString(this.walletCardProcessor);
        dest.writeString(this.tfa);
        dest.writeParcelable(this.fingerprint, flags);
    }

    /**
     * Mirrors writeToParcel field by field: plate, recipient, address, phone, quantity and amount,
     * then payment type, method id, the nine strings and finally the fingerprint.
     */
    public ZalreLorOrderRequestBody(final Parcel in) {
        this.registrationPlate = in.readString();
        this.recipient = in.readString();
        this.address = in.readParcelable(UserAddress.class.getClassLoader());
        this.phone = in.readString();
        int quantity = in.readInt();
        // A real quantity of Integer.MAX_VALUE also reads back as null.
        this.quantity = quantity == Integer.MAX_VALUE ? null : quantity;
        float amount = in.readFloat();
        // The int -1 widens to -1.0f for this comparison, so an amount written as -1f from null
        // matches and yields null.
        this.amount = amount == -1 ? null : amount;
        this.paymentType = in.readString();
        long paymentMethod = in.readLong();
        this.paymentMethodId = paymentMethod == -1 ? null : paymentMethod;
        this.agency = in.readString();
        this.account = in.readString();
        this.issuer = in.readString();
        this.document = in.readString();
        this.token = in.readString();
        this.tokenType = in.readString();
        this.walletCardType = in.readString();
        this.walletCardProcessor = in.readString();
        this.tfa = in.readString();
        // Read last to match writeToParcel; as with every field here, reading out of order would
        // misalign the remaining reads.
        this.fingerprint = in.readParcelable(PaymentFingerprintBody.class.getClassLoader());
    }
}
