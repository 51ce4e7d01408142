/*
 * Carries the details of paying for a product order between Android components as a Parcelable.
 * Three constructors fill different subsets of fields and leave the rest null: one for a stored
 * payment method with tfa, token and wallet data, one for a method given by type with document,
 * agency, account and issuer, and one that sets only useFunds. writeToParcel and the Parcel
 * constructor walk the same seventeen fields in the same order, and CREATOR calls the Parcel
 * constructor when Android rebuilds the object. Nulls that a primitive write cannot hold are
 * mapped to sentinels, so some values change on the way through.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderPaymentRequest implements Parcelable {
    /**
     * Android looks up this factory on Parcelable classes; it hands the Parcel to the Parcel
     * constructor, and newArray returns a sized array of nulls.
     */
    public static final Creator<OrderPaymentRequest> CREATOR = new Creator<OrderPaymentRequest>() {
        @Override
        public OrderPaymentRequest createFromParcel(Parcel in) {
            return new OrderPaymentRequest(in);
        }

        @Override
        public OrderPaymentRequest[] newArray(int size) {
            return new OrderPaymentRequest[size];
        }
    };
    private ProductOrder productOrder;
    private PaymentMethod paymentMethod;
    private Long methodId;
    private String tfa;
    private String redeemCode;
    private String token;
    private String tokenType;
    private String walletCardProcessor;
    private String walletCardType;
    private BigDecimal walletAuthorizationAmount;
    private Boolean useFunds;
    private MonthlyPayment monthlyPayment;
    private String paymentMethodType;
    private String document;
    private String agency;
    private String account;
    private String issuer;

    /**
     * useFunds is set to false here, unlike the type-based constructor, which leaves it null;
     * paymentMethodType, document, agency, account and issuer stay null.
     */
    public OrderPaymentRequest(ProductOrder productOrder, PaymentMethod paymentMethod, Long methodId, String tfa, String redeemCode, String token, String tokenType, String walletCardProcessor, String walletCardType, BigDecimal walletAuthorizationAmount, MonthlyPayment monthlyPayment) {
        this.productOrder = productOrder;
        this.paymentMethod = paymentMethod;
        this.methodId = methodId;
        this.tfa = tfa;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.walletCardProcessor = walletCardProcessor;
        this.walletCardType = walletCardType;
        this.walletAuthorizationAmount = walletAuthorizationAmount;
        this.useFunds = false;
        this.monthlyPayment = monthlyPayment;
    }

    /**
     * paymentMethod, methodId, tfa, the token and wallet fields, monthlyPayment and useFunds all
     * stay null in this form.
     */
    public OrderPaymentRequest(ProductOrder productOrder, String paymentMethodType, String document, String agency, String account, String issuer, String redeemCode) {
        this.productOrder = productOrder;
        this.paymentMethodType = paymentMethodType;
        this.document = document;
        this.agency = agency;
        this.account = account;
        this.issuer = issuer;
        this.redeemCode = redeemCode;
    }

    /**
     * Every field other than useFunds is left null.
     */
    public OrderPaymentRequest(Boolean useFunds) {
        this.useFunds = useFunds;
    }

    /**
     * Utilizado semmente para a Classe ser 'Parcelable'
     *
     * @param in
     */
    public OrderPaymentRequest(Parcel in) {
        // Reads must follow writeToParcel field for field; swapping two reads of the same type
        // silently puts values in the wrong fields, and a type mismatch misreads the rest of the
        // Parcel.
        this.productOrder = in.readParcelable(ProductOrder.class.getClassLoader());
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        this.paymentMethodType = in.readString();
        long methodId = in.readLong();
        // -1 is the sentinel for a null methodId, so a real id of -1 also comes back as null.
        this.methodId = methodId == -1 ? null : methodId;
        this.tfa = in.readString();
        this.redeemCode = in.readString();
        this.token = in.readString();
        this.tokenType = in.readString();
        this.walletCardProcessor = in.readString();
        this.walletCardType = in.readString();
        // Parcel has no BigDecimal writer, so the amount travels as a Serializable and is cast
        // back here.
        this.walletAuthorizationAmount = (BigDecimal) in.readSerializable();
        // Any nonzero int reads as true; since a null useFunds was written as 0, it comes back as
        // false, never null.
        this.useFunds = !(in.readInt() == 0);
        this.monthlyPayment = in.readParcelable(MonthlyPayment.class.getClassLoader());
        this.document = in.readString();
        this.agency = in.readString();
        this.account = in.readString();
        this.issuer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccount() {
        return account;
    }

    public String getAgency() {
        return agency;
    }

    public String getDocument() {
        return document;
    }

    public String getIssuer() {
        return issuer;
    }

    public Long getMethodId() {
        return methodId;
    }

    public MonthlyPayment getMonthlyPayment() {
        return monthlyPayment;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public ProductOrder getProductOrder() {
        return productOrder;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getTfa() {
        return tfa;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Boolean getUseFunds() {
        return useFunds;
    }

    public BigDecimal getWalletAuthorizationAmount() {
        return walletAuthorizationAmount;
    }

    public String getWalletCardProcessor() {
        return walletCardProcessor;
    }

    public String getWalletCardType() {
        return walletCardType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.productOrder, flags);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeString(this.paymentMethodType);
        // The Long is unboxed when present and replaced by -1 when null, matching the check in the
        // Parcel constructor.
        dest.writeLong(this.methodId != null ? this.methodId : -1);
        dest.writeString(this.tfa);
        dest.writeString(this.redeemCode);
        dest.writeString(this.token);
        dest.writeString(this.tokenType);
        dest.writeString(this.walletCardProcessor);
        dest.writeString(this.walletCardType);
        dest.writeSerializable(this.walletAuthorizationAmount);
        // Both null and false are written as 0.
        dest.writeInt(this.useFunds != null && this.useFunds ? 1 : 0);
        dest.writeParcelable(this.monthlyPayment, flags);
        dest.writeString(this.document);
        dest.writeString(this.agency);
        dest.writeString(this.account);
        dest.writeString(this.issuer);
    }
}
