/*
 * Holds detail text, an image map, an installment count and several formatted strings (installment
 * value, fee, discount, undiscounted value and legal text), and parcels them; History carries one
 * as its summary. undiscountedValue and discountLegalText have no setters and are only filled by
 * the Parcel constructor.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class HistorySummary implements Parcelable {

	public  static  final Parcelable.Creator<HistorySummary> CREATOR = new Parcelable.Creator<HistorySummary>() {
		@Override
		public HistorySummary[] newArray(int size) {
			return new HistorySummary[size];
		}

		@Override
		public HistorySummary createFromParcel(Parcel source) {
			return new HistorySummary(source);
		}
	};

	private String detail;
	private Map<String, String> image;
	private Integer monthlyInstallments;
	private String monthlyInstallmentValue;
	private String serviceFee;
	private String discount;
	private String undiscountedValue;
	private String discountLegalText;

	/**
	 * Reads fields in exactly writeToParcel's order; a mismatch would shift every later string.
	 */
	public HistorySummary(Parcel in){
		image = in.readHashMap(HistorySummary.class.getClassLoader());
		detail = in.readString();
		monthlyInstallments = in.readInt();
		// -1 is the null sentinel, so a real count of -1 also reads back as null.
		monthlyInstallments = monthlyInstallments == -1 ? null :  monthlyInstallments;
		monthlyInstallmentValue = in.readString();
		serviceFee = in.readString();
		discount = in.readString();
		undiscountedValue = in.readString();
		discountLegalText = in.readString();
	}

	public String getDetail() {
		return detail;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscountLegalText() {
		return discountLegalText;
	}

	public Map<String, String> getImage() {
		return image;
	}

	public String getMonthlyInstallmentValue() {
		return monthlyInstallmentValue;
	}

	public Integer getMonthlyInstallments() {
		return monthlyInstallments;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public String getUndiscountedValue() {
		return undiscountedValue;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setImage(Map<String, String> image) {
		this.image = image;
	}

	public void setMonthlyInstallmentValue(String monthlyInstallmentValue) {
		this.monthlyInstallmentValue = monthlyInstallmentValue;
	}

	public void setMonthlyInstallments(Integer monthlyInstallments) {
		this.monthlyInstallments = monthlyInstallments;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(image);
		dest.writeString(detail);
		// A null count is written as -1, so the primitive slot always holds a value.
		dest.writeInt(monthlyInstallments == null ? -1 : monthlyInstallments);
		dest.writeString(monthlyInstallmentValue);
		dest.writeString(serviceFee);
		dest.writeString(discount);
		dest.writeString(undiscountedValue);
		dest.writeString(discountLegalText);
	}


}
