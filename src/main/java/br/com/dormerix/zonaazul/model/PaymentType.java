/*
 * Holds one entry of a payment option list for display: an id, an icon, a title, enabled and
 * connected flags, a redeem, a tint flag, a balance text and a section index, all set through the
 * constructor. Only some fields have setters, so id, tint and sectionIndex stay fixed after
 * construction, with id final. The top-level string constants and CATEGORY name payment kinds as
 * plain strings, and many values appear in both lists.
 */
package br.com.dormerix.zonaazul.model;

import android.graphics.drawable.Drawable;

public class PaymentType {

	public static final String BALANCE = "BALANCE";
	public static final String PARKING = "PARKING";
	public static final String TAG_MANUAL = "TAG_MANUAL";
	public static final String PREBOOKING = "PREBOOKING";
	public static final String MICRO_INSURANCE = "MICRO_INSURANCE";
	public static final String MICRO_INSURANCE_ACTIVATION = "MICRO_INSURANCE_ACTIVATION";
	public static final String MONTHLY_PARKING = "MONTHLY_PARKING";
	public static final String MONTHLY_PARKING_MIGRATION = "MONTHLY_PARKING_MIGRATION";
	public static final String FUEL = "FUEL";
	public static final String CORPORATE = "CORPORATE";
	public static final String ACTIVATION = "ACTIVATION";
	public static final String LICENSING = "LICENSING";
	public static final String INSURANCE = "INSURANCE";
	public static final String INSURANCE_ASSISTANCE = "INSURANCE_ASSISTANCE";
	public static final String INSURANCE_CREDIT_CARD = "INSURANCE_CREDIT_CARD";
	/**
	 * Named for insurance but holding "DIRECT_DEBIT", the same string as
	 * PaymentMethod.TYPE.DIRECT_DEBIT, so comparing against either one matches the other.
	 */
	public static final String INSURANCE_DIRECT_DEBIT = "DIRECT_DEBIT";
	public static final String TAG = "TAG";
	public static final String TAG_REQUEST = "TAG_REQUEST";
	public static final String CRLV = "CRLV";
	public static final String IPVA = "IPVA";
	public static final String FINES = "FINES";
	public static final String FINE_APPEAL = "FINE_APPEAL";
	public static final String UNIVATES = "UNIVATES";
	public static final String REGULARIZATION = "REGULARIZATION";
    public static final String ADD_PAYMENT = "ADD_PAYMENT";
    public static final String CHARGEBACK = "CHARGEBACK";
    public static final String ORDER = "ORDER";

    private final int id;
	private String title;
	private Boolean enabled;
	private Boolean connected;
	private Redeem redeem;
	/**
	 * An Android Drawable held directly; the class has no Parcel or Realm support of its own.
	 */
	private Drawable icon;
	private Boolean tint;
	private String balance;
	private Integer sectionIndex;

	/**
	 * Arguments run id, icon and title, then flags and values; the Boolean, Integer and object
	 * arguments may be null, and nothing here checks them.
	 */
	public PaymentType(final int id, Drawable icon, final String title, final Boolean enabled,
					   final Boolean connected, Redeem redeem, final Boolean tint,
					   final String balance, final Integer sectionIndex) {
		this.id = id;
		this.icon = icon;
		this.title = title;
		this.enabled = enabled;
		this.connected = connected;
		this.redeem = redeem;
		this.tint = tint;
		this.balance = balance;
		this.sectionIndex = sectionIndex;
	}

	public String getBalance() {
		return balance;
	}

	public Boolean getConnected() {
		return connected;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public Redeem getRedeem() {
		return redeem;
	}

	public Integer getSectionIndex() {
		return sectionIndex;
	}

	public String getTitle() {
		return title;
	}
	
	/**
	 * Returns the boxed Boolean as passed in, so a caller that uses it directly in a condition
	 * unboxes it and gets a NullPointerException when tint is null.
	 */
	public Boolean isTint() {
		return tint;
	}

	public void setBalance(final String balance) {
		this.balance = balance;
	}

	public void setConnected(final Boolean connected) {
		this.connected = connected;
	}

	public void setEnabled(final Boolean enabled) {
		this.enabled = enabled;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setRedeem(Redeem redeem) {
		this.redeem = redeem;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Category strings that mostly repeat the top-level values, so a top-level constant and its
	 * CATEGORY twin compare equal. TAG_REQUEST_WITH_RECHARGE and CAD exist only here, while
	 * TAG_MANUAL, ACTIVATION, the insurance variants, ADD_PAYMENT and ORDER have no category.
	 */
	public static class CATEGORY {

		public static final String BALANCE = "BALANCE";
		public static final String PARKING = "PARKING";
		public static final String TAG = "TAG";
		public static final String TAG_REQUEST = "TAG_REQUEST";
		public static final String TAG_REQUEST_WITH_RECHARGE = "TAG_REQUEST_WITH_RECHARGE";
		public static final String PREBOOKING = "PREBOOKING";
		public static final String MICRO_INSURANCE = "MICRO_INSURANCE";
		public static final String MONTHLY_PARKING = "MONTHLY_PARKING";
		public static final String MONTHLY_PARKING_MIGRATION = "MONTHLY_PARKING_MIGRATION";
		public static final String FUEL = "FUEL";
		public static final String CORPORATE = "CORPORATE";
		public static final String LICENSING = "LICENSING";
		public static final String IPVA = "IPVA";
		public static final String CRLV = "CRLV";
		public static final String FINES = "FINES";
		public static final String FINE_APPEAL = "FINE_APPEAL";
		public static final String UNIVATES = "UNIVATES";
		public static final String REGULARIZATION = "REGULARIZATION";
		public static final String CHARGEBACK = "CHARGEBACK";
		public static final String CAD = "CAD";

	}
}
