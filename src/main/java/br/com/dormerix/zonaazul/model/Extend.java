/*
 * Holds a product, quantity, factor, funds flag, message, payment profiles, preferred payment
 * method and a map of further Extend values keyed by Long, and carries them between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order. Nullable primitives are written as sentinels: -1 for id, Float.MAX_VALUE for
 * factor, and -1/0/1 for hasFunds.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class Extend implements Parcelable {

	private PaymentMethod preferredPaymentMethod;
	private Float         factor;
	private Product       product;
	private Integer       quantity;
	private Long          id;
	private Message       message;
	private Boolean       hasFunds;
	private List<PaymentProfile> paymentProfiles;

	/**
	 * Nested Extend values are written with writeMap, so each value is parcelled recursively
	 * through this same class.
	 */
	private Map<Long, Extend> zoneTypeMap;

	public Float getFactor() {
		return factor;
	}

	/**
	 * Returns false for a null hasFunds, so callers never get null from this getter.
	 */
	public Boolean getHasFunds() {
		return hasFunds != null && hasFunds;
	}

	public Long getId() {
		return id;
	}

	public Message getMessage() {
		return message;
	}

	public List<PaymentProfile> getPaymentProfiles() {
		return paymentProfiles;
	}

	public PaymentMethod getPreferredPaymentMethod() {
		return preferredPaymentMethod;
	}

	public Product getProduct() {
		return product;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Map<Long, Extend> getZoneTypeMap() {
		return zoneTypeMap;
	}

	public void setPreferredPaymentMethod(PaymentMethod preferredPaymentMethod) {
		this.preferredPaymentMethod = preferredPaymentMethod;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
	 * read.
	 */
	public Extend(Parcel parcel) {
		message = parcel.readParcelable(Message.class.getClassLoader());
		product = parcel.readParcelable(Product.class.getClassLoader());
		preferredPaymentMethod = parcel.readParcelable(PaymentMethod.class.getClassLoader());
		long nullableId = parcel.readLong();
		// -1 is the null sentinel, so a real id of -1 also comes back as null.
		id = nullableId == -1 ? null : nullableId;
		float nullableFactor = parcel.readFloat();
		// Float.MAX_VALUE stands for null, so that exact factor cannot be carried through a
		// Parcel.
		factor = nullableFactor == Float.MAX_VALUE ? null : nullableFactor;
		int nullableHasFune = parcel.readInt();
		// Decodes the tri-state: -1 gives null, 0 gives false, 1 gives true.
		hasFunds = nullableHasFune >= 0 ? nullableHasFune > 0 : null;
		zoneTypeMap = parcel.readHashMap(Extend.class.getClassLoader());
		// quantity is written as a boxed value, so a null quantity comes back as null.
		quantity = (Integer) parcel.readValue(Integer.class.getClassLoader());
		paymentProfiles = parcel.createTypedArrayList(PaymentProfile.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(message, flags);
		parcel.writeParcelable(product, flags);
		parcel.writeParcelable(preferredPaymentMethod, flags);
		parcel.writeLong(id == null ? -1 : id);
		parcel.writeFloat(factor == null ? Float.MAX_VALUE : factor);
		// Encodes hasFunds as -1 for null, 1 for true and 0 for false, which the constructor
		// reverses.
		parcel.writeInt(hasFunds == null ? -1 : hasFunds ? 1 : 0);
		parcel.writeMap(zoneTypeMap);
		parcel.writeValue(quantity);
		parcel.writeTypedList(paymentProfiles);
	}

	public static final Creator<Extend> CREATOR = new Creator<Extend>() {

		@Override
		public Extend createFromParcel(Parcel parcel) {
			return new Extend(parcel);
		}

		@Override
		public Extend[] newArray(int size) {
			return new Extend[size];
		}
	};
}
