package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String written with writeString, so null values round-trip without sentinels.
 */
public class GatewayPaymentInfo implements Parcelable {
	public static final Parcelable.Creator<GatewayPaymentInfo> CREATOR = new Parcelable.Creator<GatewayPaymentInfo>() {
		@Override
		public GatewayPaymentInfo[] newArray(int size) {
			return new GatewayPaymentInfo[size];
		}

		@Override
		public GatewayPaymentInfo createFromParcel(Parcel in) {
			return new GatewayPaymentInfo(in);
		}
	};
	/**
	 * The fields have package-private access, so other classes in this package can change them
	 * without going through the setters.
	 */
	String name;
	String cardNumber;
	String expire;
	String code;
	String cep;
	String street;
	String number;
	String complement;
	String cpf;

	/**
	 * The empty constructor lets the fields be filled through the setters. The Parcel constructor
	 * rebuilds an instance instead.
	 */
	public GatewayPaymentInfo() {
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCep() {
		return cep;
	}

	public String getCode() {
		return code;
	}

	public String getComplement() {
		return complement;
	}

	public String getCpf() {
		return cpf;
	}

	public String getExpire() {
		return expire;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getStreet() {
		return street;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setComplement(String complement) {
		this.complement = complement;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation
	 *
	 * @return a bitmask indicating the set of special object types marshaled
	 * by the Parcelable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param dest  The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written.
	 *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(cardNumber);
		dest.writeString(expire);
		dest.writeString(code);
		dest.writeString(cep);
		dest.writeString(street);
		dest.writeString(number);
		dest.writeString(complement);
		dest.writeString(cpf);
	}

	/**
	 * The read order must match writeToParcel field for field. A swap would put, for example, cpf
	 * into complement without any error.
	 */
	public GatewayPaymentInfo(Parcel in) {
		name = in.readString();
		cardNumber = in.readString();
		expire = in.readString();
		code = in.readString();
		cep = in.readString();
		street = in.readString();
		number = in.readString();
		complement = in.readString();
		cpf = in.readString();
	}
}
