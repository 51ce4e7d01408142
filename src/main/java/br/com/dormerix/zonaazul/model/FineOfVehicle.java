/*
 * Read-only Parcelable record of an id, description, address, float value and integer discount. It
 * can only be built from a Parcel, and it has no setters.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FineOfVehicle implements Parcelable{

	public static final Parcelable.Creator<FineOfVehicle> CREATOR = new Parcelable.Creator<FineOfVehicle>() {
		@Override
		public FineOfVehicle[] newArray(int size) {
			return new FineOfVehicle[size];
		}
		@Override
		public FineOfVehicle createFromParcel(Parcel in) {
			return new FineOfVehicle(in);
		}
	};

	private Long id;
	private String description;
	private String address;
	private Float value;
	private Integer discount;

	/**
	 * Reads the five fields in the order writeToParcel writes them. The primitive reads mean none
	 * of the boxed fields is null after unparcelling.
	 */
	public FineOfVehicle(Parcel in) {
		id = in.readLong();
		description = in.readString();
		address = in.readString();
		value = in.readFloat();
		discount = in.readInt();
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDiscount() {
		return discount;
	}

	public Long getId() {
		return id;
	}

	public Float getValue() {
		return value;
	}

	/**
	 * Unboxes id, value and discount, so all three must be non-null before writing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(description);
		dest.writeString(address);
		dest.writeFloat(value);
		dest.writeInt(discount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
