/*
 * Models a stored payment method such as a card or wallet. Realm stores the plain fields keyed by
 * id, while the @Ignore fields live only in memory. The whole object also travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must walk the same fields
 * in the same order with the same encodings: nullable Booleans go as -1, 1 or 0, and unset expiry
 * values go as -1. Most getters return raw fields, with fallbacks only for type and the wallet
 * fingerprint flag.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.List;

public class PaymentMethod extends RealmObject implements Parcelable {

	public static final String GATEWAY_ADYEN = "ADYEN";
    public static final String TYPE_EXTRA = "TYPE_EXTRA";
	/**
	 * Realm keys stored rows by this id, and equals compares nothing else.
	 */
	@PrimaryKey
	long id;
	String type;
	String lastDigits;
	String detail;
	Processor processor;
	String token;
	String gateway;
	Integer order;
	Integer expirationMonth;
	Integer expirationYear;
	Boolean preferred;
	private String wallet;
	private String tfaQuestion;
	private Boolean requiresTfa;
	private Boolean biometricsAllowed;
	@Ignore
	private Redeem redeem;
	@Ignore
	private Message message;
	@Ignore
	private List<MonthlyPayment> monthlyPayments;
	@Ignore
	private Boolean requiresVerification;
	@Ignore
	private List<String> walletCardTypes;
	@Ignore
	private PaymentFingerprint fingerprintData;
	@Ignore
	private HashMap<String, PaymentFingerprint> walletFingerprintData;
    @Ignore
    private Boolean walletNeedFingerprint;

	public PaymentMethod() {
	}

	/**
	 * Equality rests on id alone, so two instances with the same id are equal whatever their other
	 * fields hold; a null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && ((PaymentMethod) o).getId() == getId();
	}

	public Boolean getBiometricsAllowed() {
		return biometricsAllowed;
	}

	/**
	 * Maps the processor name to a network number, starting from -1; a null processor, a null name
	 * or any other name keeps -1, while for example "MasterCard" yields 1.
	 */
	public Long getCardNetworkId() {
		long networkId = -1;

		if (getProcessor() != null && getProcessor().getName() != null) {
			// Visa is 0 and Mastercard 1, in any letter case.
			if (getProcessor().getName().equalsIgnoreCase("visa")) {
				networkId = 0;
			} else if (getProcessor().getName().equalsIgnoreCase("mastercard")) {
				networkId = 1;
			}
		}

		return networkId;
	}

	public String getDetail() {
		return detail;
	}

	public Integer getExpirationMonth() {
		return expirationMonth;
	}

	public Integer getExpirationYear() {
		return expirationYear;
	}

	public PaymentFingerprint getFingerprintData() {
		return fingerprintData;
	}

	public String getGateway() {
		return gateway;
	}

	public long getId() {
		return id;
	}

	public String getLastDigits() {
		return lastDigits;
	}

	public Message getMessage() {
		return message;
	}

	public List<MonthlyPayment> getMonthlyPayments() {
		return monthlyPayments;
	}

	public Integer getOrder() {
		return order;
	}

	public Boolean getPreferred() {
		return preferred;
	}

	public Processor getProcessor() {
		return processor;
	}

	public Redeem getRedeem() {
		return redeem;
	}

	public Boolean getRequiresTfa() {
		return requiresTfa;
	}

	public Boolean getRequiresVerification() {
		return requiresVerification;
	}

	public String getTfaQuestion() {
		return tfaQuestion;
	}

	public String getToken() {
		return token;
	}

	/**
	 * A null type reads as "CREDIT", the same string as TYPE.CREDIT, but writeToParcel sends the
	 * raw field, so the null itself survives a round trip.
	 */
	public String getType() {
		return type != null ? type : "CREDIT";
	}

	public String getWallet() {
		return wallet;
	}

	public List<String> getWalletCardTypes() {
		return walletCardTypes;
	}

	public HashMap<String, PaymentFingerprint> getWalletFingerprintData() {
		return walletFingerprintData;
	}

	/**
	 * A flag that was never set counts as false.
	 */
	public boolean isWalletNeedFingerprint() {
        return walletNeedFingerprint != null ? walletNeedFingerprint : false;
    }

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setLastDigits(String lastDigits) {
		this.lastDigits = lastDigits;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setMonthlyPayments(List<MonthlyPayment> monthlyPayments) {
		this.monthlyPayments = monthlyPayments;
	}

	public void setProcessor(Processor processor) {
		this.processor = processor;
	}

	public void setRedeem(Redeem redeem) {
		this.redeem = redeem;
	}

	public void setRequiresVerification(Boolean requiresVerification) {
		this.requiresVerification = requiresVerification;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

    /**
     * Takes a primitive, so after this call the flag is non-null until a Parcel read restores a -1
     * as null.
     */
    public void setWalletNeedFingerprint(boolean walletNeedFingerprint) {
        this.walletNeedFingerprint = walletNeedFingerprint;
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
		public PaymentMethod createFromParcel(Parcel in) {
			return new PaymentMethod(in);
		}

		public PaymentMethod[] newArray(int size) {
			return new PaymentMethod[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
	 * removing or moving a write without the matching read shifts every later value.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeLong(getId());

		dest.writeString(type);
		dest.writeString(getLastDigits());
		dest.writeString(getDetail());

		// A missing processor is replaced by an empty one on this object itself, so writing
		// changes the object and the reader gets a non-null processor back.
		if (getProcessor() == null) {
			setProcessor(new Processor());
		}
		dest.writeParcelable(getProcessor(), flags);

		dest.writeString(getToken());
		dest.writeString(getGateway());

        // A null order is likewise set to 0 on this object before writing, because writeInt takes
        // a primitive; the reader then sees 0, not null.
        if (getOrder() == null) order = 0;
        dest.writeInt(getOrder());

        // -1 marks an unset expiry, so a real value of -1 would come back as null.
        dest.writeInt(getExpirationMonth() == null ? -1 : getExpirationMonth());
		dest.writeInt(getExpirationYear() == null ? -1 : getExpirationYear());
		// Preferred has no null marker: null and false both go out as 0 and read back as false.
		dest.writeInt(getPreferred() != null && getPreferred() ? 1 : 0);

		dest.writeString(getWallet());
		dest.writeString(getTfaQuestion());
		// Three-valued encoding: -1 for null, 1 for true, 0 for false.
		dest.writeInt(getRequiresTfa() == null ? -1 : getRequiresTfa() ? 1 : 0);
        dest.writeInt(getBiometricsAllowed() == null ? -1 : getBiometricsAllowed() ? 1 : 0);

        // Ignored...
		dest.writeParcelable(redeem, flags);
		dest.writeParcelable(message, flags);
		// writeTypedList and writeStringList accept a null list, and the matching create calls in
		// the constructor return null for it.
		dest.writeTypedList(monthlyPayments);
		dest.writeInt(requiresVerification == null ? -1 : requiresVerification ? 1 : 0);
		dest.writeStringList(walletCardTypes);
		dest.writeParcelable(fingerprintData, flags);
		dest.writeMap(walletFingerprintData);
        dest.writeInt(walletNeedFingerprint == null ? -1 : walletNeedFingerprint ? 1 : 0);
	}

	/**
	 * Mirrors writeToParcel step for step; id is assigned directly and the rest partly through
	 * setters.
	 */
	public PaymentMethod(Parcel in) {
		id = in.readLong();

		setType(in.readString());
		setLastDigits(in.readString());
		setDetail(in.readString());
		setProcessor(in.readParcelable(Processor.class.getClassLoader()));

		setToken(in.readString());
		gateway = in.readString();

        order = in.readInt();

		int expirationMonth = in.readInt();
		this.expirationMonth = expirationMonth == (-1) ? null : expirationMonth;
		int expirationYear = in.readInt();
		this.expirationYear = expirationYear == (-1) ? null : expirationYear;
        preferred = in.readInt() != 0;
		wallet = in.readString();
		tfaQuestion = in.readString();
        int requiresTfa = in.readInt();
		// Any negative value means null and only 1 means true; any other value reads as false.
		this.requiresTfa = requiresTfa < 0 ? null : requiresTfa == 1;
        int biometricsAllowed = in.readInt();
        this.biometricsAllowed = biometricsAllowed < 0 ? null : biometricsAllowed == 1;

        // Ignored...
		redeem = in.readParcelable(Redeem.class.getClassLoader());
		message = in.readParcelable(Message.class.getClassLoader());
		monthlyPayments = in.createTypedArrayList(MonthlyPayment.CREATOR);
		int requiresVerification = in.readInt();
		this.requiresVerification = requiresVerification < 0 ? null : requiresVerification == 1;
		walletCardTypes = in.createStringArrayList();
		fingerprintData = in.readParcelable(PaymentFingerprint.class.getClassLoader());
		walletFingerprintData = in.readHashMap(PaymentMethod.class.getClassLoader());
		int walletNeedFingerprint = in.readInt();
        this.walletNeedFingerprint = walletNeedFingerprint < 0 ? null : walletNeedFingerprint == 1;
	}

	/**
	 * String values for the type field; getType falls back to CREDIT.
	 */
	public static class TYPE {
        public static final String CREDIT_CARD = "CREDIT_CARD";
        public static final String CREDIT = "CREDIT";
		public static final String DEBIT = "DEBIT";
        public static final String NEW_PORTO_CARD = "NEW_PORTO_CARD";
        public static final String EXISTING_PORTO_CARD = "EXISTING_PORTO_CARD";
		public static final String PORTO_CARD = "PORTO_CARD";
		public static final String BALANCE = "BALANCE";
        public static final String TOKIO_CREDIT_CARD = "TOKIO_CREDIT_CARD";
        public static final String DIRECT_DEBIT = "DIRECT_DEBIT";
        public static final String BRADESCO_CARD = "BRADESCO_CARD";
        public static final String BANKSLIP = "BANKSLIP";
        public static final String PIX = "PIX";
	}

}
