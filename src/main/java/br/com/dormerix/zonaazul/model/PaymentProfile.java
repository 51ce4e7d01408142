/*
 * Describes a payment profile, personal or business per TYPE, with its name, image, product,
 * linked payment method id, message and selection flag. It crosses Android components as a
 * Parcelable, and writeToParcel and the Parcel constructor share one field order and the same null
 * markers.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentProfile implements Parcelable, Comparable {

	private String type;
	private String name;
	private String imageUrl;
    private Product product;
	private Long paymentMethodId;
	private Message message;
	private Boolean selected;

	/**
	 * Builds the identifier from the name alone; String.valueOf turns a null name into the text
	 * "null", so two unnamed profiles share that identifier.
	 */
	@Override
	public String getIdentifier() {
		return String.valueOf(this.name);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Message getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public Long getPaymentMethodId() {
		return paymentMethodId;
	}

    public Product getProduct() {
        return product;
    }

    public Boolean getSelected() {
		return selected;
	}

	public String getType() {
		return type;
	}

	public static final Parcelable.Creator<PaymentProfile> CREATOR = new Parcelable.Creator<PaymentProfile>() {
        public PaymentProfile createFromParcel(Parcel in) {
            return new PaymentProfile(in);
        }

        public PaymentProfile[] newArray(int size) {
            return new PaymentProfile[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(type);
		dest.writeString(name);
		dest.writeString(imageUrl);
        dest.writeParcelable(product, flags);
		// A null id goes out as -1, so a real id of -1 would read back as null.
		dest.writeLong(paymentMethodId == null ? -1 : paymentMethodId);
		dest.writeParcelable(message, flags);
		dest.writeInt(selected == null ? -1 : selected ? 1 : 0);
	}

	public PaymentProfile(Parcel in) {
		this.type = in.readString();
		this.name = in.readString();
		this.imageUrl = in.readString();
        this.product = in.readParcelable(Product.class.getClassLoader());
		long paymentMethodId = in.readLong();
		this.paymentMethodId = paymentMethodId != (-1) ? paymentMethodId : null;
		this.message = in.readParcelable(Message.class.getClassLoader());
		// -1 reads as null and any positive value as true, matching the writer's three values.
		int selected = in.readInt();
		this.selected = selected < 0 ? null : selected > 0;
	}

	public static class TYPE {
		public static final String PERSONAL = "PERSONAL";
		public static final String BUSINESS = "BUSINESS";
	}
}
