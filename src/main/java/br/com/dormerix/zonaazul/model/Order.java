/*
 * Represents a payment order that Realm stores locally and that Android can also pass between
 * components as a Parcelable. Fields marked with Realm's Ignore annotation, such as status, the
 * payment method and the remaining time, live only in memory and are left out when Realm saves the
 * object, yet most of them are still carried through a Parcel. writeToParcel and the Parcel
 * constructor walk the same values in the same order. They replace null with the markers -1L,
 * Float.MAX_VALUE or Integer.MAX_VALUE, which the constructor turns back into null.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Order extends RealmObject implements Parcelable {

    /**
     * Realm uses id as the primary key, so it must be unique among stored orders. writeToParcel
     * also unboxes it, so it must be non-null before parceling.
     */
    @PrimaryKey
    private Long id;

    @Ignore
    private Long historyOrderId;

    @Ignore
    private PaymentMethod paymentMethod;

    private String paymentType;
    private Date date;

    private Float total;
    private Integer cads;
    private String authentication;
    /**
     * userFunds is not written to the Parcel, so it is always null on an Order rebuilt from a
     * Parcel.
     */
    @Ignore
    private Funds userFunds;

    private String dueDate;
    private String documentNumber;
    private String qrCode;
    private String paymentUrl;
    @Ignore
    private String status;

    private BankIssuer issuer;
    private BankAccount bankAccount;
    private Boolean hasSentReceipt;

    @Ignore
    private Boolean npsReview;

    @Ignore
    private Boolean showBrandAmbassador;

    private String category;
    @Ignore
    private Long expiration;
    @Ignore
    private Long remainingTime;
    @Ignore
    private String title;
    @Ignore
    private String message;
    @Ignore
    private Float transactionCost;

    private Long externalReference;

    public Order() {
    }

    /**
     * Builds a full order with payment details. historyOrderId, cads, authentication, userFunds,
     * npsReview, showBrandAmbassador, expiration, title, message, transactionCost and
     * externalReference stay null.
     */
    public Order(Long id, PaymentMethod paymentMethod, String paymentType, Date date, Float total, String dueDate, String documentNumber, String qrCode, String paymentUrl, String status, BankIssuer issuer, BankAccount bankAccount, Boolean hasSentReceipt, String category, Long remainingTime) {
        this.id = id;
        this.paymentMethod = paymentMethod;
        this.paymentType = paymentType;
        this.date = date;
        this.total = total;
        this.dueDate = dueDate;
        this.documentNumber = documentNumber;
        this.qrCode = qrCode;
        this.paymentUrl = paymentUrl;
        this.status = status;
        this.issuer = issuer;
        this.bankAccount = bankAccount;
        this.hasSentReceipt = hasSentReceipt;
        this.category = category;
        this.remainingTime = remainingTime;
    }

    /**
     * Builds a summary order that carries the review and ambassador flags plus a title and
     * message. Payment details such as issuer, bankAccount, qrCode and paymentMethod stay null,
     * and hasSentReceipt stays null, so it is parceled as 0 and reads back as false.
     */
    public Order(Long id, String category, String status, Float total, Date date, String paymentType, Boolean npsReview, Boolean showBrandAmbassador, String title, String message) {
        this.id = id;
        this.category = category;
        this.status = status;
        this.total = total;
        this.date = date;
        this.paymentType = paymentType;
        this.npsReview = npsReview;
        this.showBrandAmbassador = showBrandAmbassador;
        this.title = title;
        this.message = message;
    }

    public String getAuthentication() {
        return authentication;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public Integer getCads() {
        return cads;
    }

    public String getCategory() {
        return category;
    }

    public Date getDate() {
        return date;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Long getExternalReference() {
        return externalReference;
    }

    public Boolean getHasSentReceipt() {
        return hasSentReceipt;
    }

    public Long getHistoryOrderId() {
        return historyOrderId;
    }

    public Long getId() {
        return id;
    }

    public BankIssuer getIssuer() {
        return issuer;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getNpsReview() {
        return npsReview;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Boolean getShowBrandAmbassador() {
        return showBrandAmbassador;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Float getTotal() {
        return total;
    }

    public Float getTransactionCost() {
        return transactionCost;
    }

    public Funds getUserFunds() {
        return userFunds;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public void setTransactionCost(Float transactionCost) {
        this.transactionCost = transactionCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with a read at the same position in the Parcel constructor.
        // Inserting, removing or reordering a field on one side without the other shifts every
        // later value.
        dest.writeLong(this.id);
        // Nullable Long fields use -1L as the null marker. A historyOrderId of 42 is written as 42
        // and read back as 42, while null becomes -1L and returns as null.
        dest.writeLong(this.historyOrderId == null ? -1L : this.historyOrderId);
        dest.writeParcelable(this.paymentMethod, flags);

        dest.writeString(this.paymentType);
        // The date travels as epoch milliseconds, with -1L standing for null; the reader treats
        // any negative value as null.
        dest.writeLong(this.date == null ? -1L : this.date.getTime());

        dest.writeFloat(this.total == null ? Float.MAX_VALUE : this.total.floatValue());
        // cads uses Integer.MAX_VALUE as its null marker, and the Parcel constructor checks for
        // the same value.
        dest.writeInt(this.cads == null ? Integer.MAX_VALUE : this.cads);
        dest.writeString(this.authentication);
        dest.writeString(this.dueDate);
        dest.writeString(this.documentNumber);
        dest.writeString(this.qrCode);
        dest.writeString(this.paymentUrl);
        dest.writeString(this.status);
        dest.writeParcelable(this.issuer, flags);
        dest.writeParcelable(this.bankAccount, flags);
        // The three Boolean flags collapse null and false into 0, so a null flag comes back as
        // false rather than null after unparceling.
        dest.writeInt(this.hasSentReceipt != null && this.hasSentReceipt ? 1 : 0);
        dest.writeInt(this.npsReview != null && this.npsReview ? 1 : 0);
        dest.writeInt(this.showBrandAmbassador != null && this.showBrandAmbassador ? 1 : 0);
        dest.writeLong(this.externalReference == null ? -1L : externalReference);
        dest.writeString(this.category);
        dest.writeLong(this.remainingTime != null ? this.remainingTime : -1L);
        dest.writeString(this.title);
        dest.writeString(this.message);
        // transactionCost is written last, after title and message, to match the last read in the
        // Parcel constructor.
        dest.writeFloat(this.transactionCost != null ? this.transactionCost.floatValue() : Float.MAX_VALUE);
    }

    public Order(Parcel in) {
        // The id is read as a primitive long and never becomes null, unlike the other Long fields.
        this.id = in.readLong();
        long mHistoryOrderId = in.readLong();
        this.historyOrderId = mHistoryOrderId == -1L ? null : mHistoryOrderId;
        // Nested Parcelables are restored with their own class loaders. writeParcelable records a
        // null value as null, so a missing payment method, issuer or bank account reads back as
        // null.
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        this.paymentType = in.readString();

        long mDate = in.readLong();
        // Any negative stored time, including the -1L marker, yields a null date.
        this.date = mDate < 0 ? null : new Date(mDate);

        float mTotal = in.readFloat();
        this.total = mTotal == Float.MAX_VALUE ? null : mTotal;

        int mCads = in.readInt();
        this.cads = mCads == Integer.MAX_VALUE ? null : mCads;
        this.authentication = in.readString();
        this.dueDate = in.readString();
        this.documentNumber = in.readString();
        this.qrCode = in.readString();
        this.paymentUrl = in.readString();
        this.status = in.readString();
        this.issuer = in.readParcelable(BankIssuer.class.getClassLoader());
        this.bankAccount = in.readParcelable(BankAccount.class.getClassLoader());
        this.hasSentReceipt = in.readInt() != 0;
        this.npsReview = in.readInt() != 0;
        this.showBrandAmbassador = in.readInt() != 0;

        long mExternalReference = in.readLong();
        this.externalReference = mExternalReference == -1L ? null : mExternalReference;

        this.category = in.readString();

        long mRemainingTime = in.readLong();
        this.remainingTime = mRemainingTime == -1L ? null : mRemainingTime;

        this.title = in.readString();
        this.message = in.readString();

        float mCost = in.readFloat();
        this.transactionCost = mCost != Float.MAX_VALUE ? mCost : null;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
