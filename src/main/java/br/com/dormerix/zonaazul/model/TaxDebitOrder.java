/*
 * Holds one order's amounts, status, payment data and display texts, and carries it between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or moving a field means changing both methods in
 * the same position. Nullable numbers travel as the sentinel -1, because the primitive Parcel
 * calls cannot hold null. Nullable Booleans travel as 0 or 1. Nested objects such as the payment
 * method, issuer, bank account, user payment info and header are written with writeParcelable and
 * read back with their own class loaders.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxDebitOrder implements Parcelable {
    /**
     * Parcel readers use this to rebuild instances. createFromParcel delegates all field reading
     * to the Parcel constructor below.
     */
    public static final Creator<TaxDebitOrder> CREATOR = new Creator<TaxDebitOrder>() {
        @Override
        public TaxDebitOrder createFromParcel( final Parcel in ) {
            return new TaxDebitOrder( in );
        }

        @Override
        public TaxDebitOrder[] newArray( final int size ) {
            // Only allocates an array of the requested size, with every slot null.
            return new TaxDebitOrder[size];
        }
    };

    /**
     * Every number is boxed so that null can mean "absent". The parcel round trip keeps that null
     * through a -1 sentinel, so a real value of -1 also comes back as null.
     */
    private Long id;
    private String category;
    private String status;
    private String paymentType;
    private Float total;
    private Float subtotal;
    private Float serviceFee;
    private Float discount;
    private Float balance;
    private String title;
    private String message;
    private Integer monthlyInstallments;
    private Float monthlyInstallmentValue;
    private String footerPaymentText;
    private String date;
    private String dueDate;
    private String paymentUrl;
    private String documentNumber;
    private String qrCode;
    private PaymentMethod paymentMethod;
    private BankIssuer issuer;
    private BankAccount bankAccount;
    /**
     * These four flags are written as 0 when null or false. After a round trip a null flag becomes
     * false, never null.
     */
    private Boolean hasSentReceipt;
    private Boolean npsReview;
    private Boolean showBrandAmbassador;
    private Boolean shouldCheckForRequiredDocuments;
    private Long remainingTime;
    private String orderDate;
    private String registrationPlate;
    private String registrationCode;
    private UserPaymentInfo userPaymentInfo;
    private HeaderTaxes header;
    private Float transactionCost;

    /**
     * Leaves every field null. Only some fields have setters, so the others stay null on an
     * instance built this way.
     */
    public TaxDebitOrder() {
    }

    /**
     * Fills twelve fields and leaves the rest null, such as discount, balance, dueDate and all
     * nested objects. The argument order differs from the field order: paymentType comes before
     * status, and subtotal and serviceFee come before total, so positional calls must follow this
     * list.
     */
    public TaxDebitOrder( final Long id, final String category, final String paymentType, final String status,
                          final Float subtotal, final Float serviceFee, final Float total, final String title,
                          final String message, final String footerPaymentText, final String date,
                          final Boolean shouldCheckForRequiredDocuments ) {
        this.id = id;
        this.category = category;
        this.paymentType = paymentType;
        this.status = status;
        this.subtotal = subtotal;
        this.serviceFee = serviceFee;
        this.total = total;
        this.title = title;
        this.message = message;
        this.footerPaymentText = footerPaymentText;
        this.date = date;
        this.shouldCheckForRequiredDocuments = shouldCheckForRequiredDocuments;
    }

    /**
     * Each read consumes the next value in the stream. One read out of step with writeToParcel
     * shifts every later field, for example a string landing in a float slot.
     */
    public TaxDebitOrder( final Parcel in ) {
        // A null id is written as -1 and comes back as null.
        long id = in.readLong();
        this.id = id == -1 ? null : id;
        category = in.readString();
        status = in.readString();
        paymentType = in.readString();
        // The five amounts are read in the order total, subtotal, serviceFee, discount, balance.
        // For example, a null total was written as -1f and is mapped back to null here, while
        // 12.5f stays 12.5f.
        float total = in.readFloat();
        this.total = total == -1 ? null : total;
        float subtotal = in.readFloat();
        this.subtotal = subtotal == -1 ? null : subtotal;
        float serviceFee = in.readFloat();
        this.serviceFee = serviceFee == -1 ? null : serviceFee;
        float discount = in.readFloat();
        this.discount = discount == -1 ? null : discount;
        float balance = in.readFloat();
        this.balance = balance == -1 ? null : balance;
        title = in.readString();
        message = in.readString();
        // Read as an int because writeToParcel uses writeInt for this Integer. The same -1
        // sentinel applies.
        int monthlyInstallments = in.readInt();
        this.monthlyInstallments = monthlyInstallments == -1 ? null : monthlyInstallments;
        float monthlyInstallmentValue = in.readFloat();
        this.monthlyInstallmentValue = monthlyInstallmentValue == -1 ? null : monthlyInstallmentValue;
        footerPaymentText = in.readString();
        date = in.readString();
        dueDate = in.readString();
        paymentUrl = in.readString();
        documentNumber = in.readString();
        qrCode = in.readString();
        // readParcelable returns null when the writer passed null to writeParcelable, so any of
        // these nested objects may be null after reading.
        paymentMethod = in.readParcelable( PaymentMethod.class.getClassLoader() );
        issuer = in.readParcelable( BankIssuer.class.getClassLoader() );
        bankAccount = in.readParcelable( BankAccount.class.getClassLoader() );
        // Any nonzero int reads as true. Since nulls were written as 0, these fields are never
        // null after reading.
        hasSentReceipt = in.readInt() != 0;
        npsReview = in.readInt() != 0;
        showBrandAmbassador = in.readInt() != 0;
        shouldCheckForRequiredDocuments = in.readInt() != 0;
        // Uses the same -1 sentinel as the id, now for a long.
        long remainingTime = in.readLong();
        this.remainingTime = remainingTime == -1 ? null : remainingTime;
        orderDate = in.readString();
        registrationPlate = in.readString();
        registrationCode = in.readString();
        userPaymentInfo = in.readParcelable( UserPaymentInfo.class.getClassLoader() );
        header = in.readParcelable( HeaderTaxes.class.getClassLoader() );
        // Last value in the stream. It must stay last on both sides, or the reads shift.
        float transactionCost = in.readFloat();
        this.transactionCost = transactionCost == -1 ? null : transactionCost;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are held in the written contents.
        return 0;
    }

    /**
     * Writes every field in the exact order the Parcel constructor reads them. Null numbers become
     * -1 and null flags become 0.
     */
    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // A null id is sent as -1; the reader maps it back to null.
        dest.writeLong( id == null ? -1 : id );
        dest.writeString( category );
        dest.writeString( status );
        dest.writeString( paymentType );
        // The sequence is total, subtotal, serviceFee, discount, balance. This matches the reads,
        // not the argument order of the twelve-argument constructor.
        dest.writeFloat( total == null ? -1 : total );
        dest.writeFloat( subtotal == null ? -1 : subtotal );
        dest.writeFloat( serviceFee == null ? -1 : serviceFee );
        dest.writeFloat( discount == null ? -1 : discount );
        dest.writeFloat( balance == null ? -1 : balance );
        dest.writeString( title );
        dest.writeString( message );
        // Written as an int because the field is an Integer. The reader uses readInt to match.
        dest.writeInt( monthlyInstallments == null ? -1 : monthlyInstallments );
        dest.writeFloat( monthlyInstallmentValue == null ? -1 : monthlyInstallmentValue );
        dest.writeString( footerPaymentText );
        dest.writeString( date );
        dest.writeString( dueDate );
        dest.writeString( paymentUrl );
        dest.writeString( documentNumber );
        dest.writeString( qrCode );
        // Each nested object writes its own fields inside this stream using the same flags. A
        // change in a nested class's parcel layout travels with it.
        dest.writeParcelable( paymentMethod, flags );
        dest.writeParcelable( issuer, flags );
        dest.writeParcelable( bankAccount, flags );
        // Both null and false are written as 0, so the reader cannot tell them apart.
        dest.writeInt( hasSentReceipt != null && hasSentReceipt ? 1 : 0 );
        dest.writeInt( npsReview != null && npsReview ? 1 : 0 );
        dest.writeInt( showBrandAmbassador != null && showBrandAmbassador ? 1 : 0 );
        dest.writeInt( shouldCheckForRequiredDocuments != null && shouldCheckForRequiredDocuments ? 1 : 0 );
        // The ternary here is reversed compared with the fields above, but it writes the same -1
        // for null.
        dest.writeLong( remainingTime != null ? remainingTime : -1 );
        dest.writeString( orderDate );
        dest.writeString( registrationPlate );
        dest.writeString( registrationCode );
        dest.writeParcelable( userPaymentInfo, flags );
        dest.writeParcelable( header, flags );
        dest.writeFloat( transactionCost != null ? transactionCost : -1 );
    }

    /**
     * Getters return the stored boxed values as they are. Numeric and flag fields may be null when
     * never set, except flags restored from a Parcel.
     */
    public Float getBalance() {
        return balance;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public Float getDiscount() {
        return discount;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFooterPaymentText() {
        return footerPaymentText;
    }

    public Boolean getHasSentReceipt() {
        return hasSentReceipt;
    }

    public HeaderTaxes getHeader() {
        return header;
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

    public Float getMonthlyInstallmentValue() {
        return monthlyInstallmentValue;
    }

    public Integer getMonthlyInstallments() {
        return monthlyInstallments;
    }

    public Boolean getNpsReview() {
        return npsReview;
    }

    public String getOrderDate() {
        return orderDate;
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

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Float getServiceFee() {
        return serviceFee;
    }

    public Boolean getShouldCheckForRequiredDocuments() {
        return shouldCheckForRequiredDocuments;
    }

    public Boolean getShowBrandAmbassador() {
        return showBrandAmbassador;
    }

    public String getStatus() {
        return status;
    }

    public Float getSubtotal() {
        return subtotal;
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

    public UserPaymentInfo getUserPaymentInfo() {
        return userPaymentInfo;
    }

    /**
     * Setters exist only for some fields. The others can be set only by a constructor or by
     * reading from a Parcel.
     */
    public void setCategory( final String category ) {
        this.category = category;
    }

    public void setDiscount( final Float discount ) {
        this.discount = discount;
    }

    public void setFooterPaymentText(final String footerPaymentText) {
        this.footerPaymentText = footerPaymentText;
    }

    public void setId( final Long id ) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMonthlyInstallmentValue( final Float monthlyInstallmentValue ) {
        this.monthlyInstallmentValue = monthlyInstallmentValue;
    }

    public void setMonthlyInstallments( final Integer monthlyInstallments ) {
        this.monthlyInstallments = monthlyInstallments;
    }

    public void setPaymentType( final String paymentType ) {
        this.paymentType = paymentType;
    }

    public void setServiceFee( final Float serviceFee ) {
        this.serviceFee = serviceFee;
    }

    public void setStatus( final String status ) {
        this.status = status;
    }

    public void setSubtotal( final Float subtotal ) {
        this.subtotal = subtotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal( final Float total ) {
        this.total = total;
    }

    public void setTransactionCost( final Float transactionCost ) {
        this.transactionCost = transactionCost;
    }

}
