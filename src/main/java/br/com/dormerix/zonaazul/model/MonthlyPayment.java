/*
 * Describes one installment option: the number of installments, value per installment, total,
 * interest rate, an interest flag and a total text. Objects start empty from the no-argument
 * constructor and are filled through setters. They then pass between Android components as a
 * Parcelable whose writer and Parcel constructor share one field order. getIdentifier turns the
 * installment count into the identifier used by the Comparable type.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlyPayment implements Parcelable, Comparable {

    private Integer installments;
    private Float installmentValue;
    private Float total;
    private Float interestRate;
    private Boolean hasInterest;
    private String totalText;

    public MonthlyPayment() {
    }
    
    public Boolean getHasInterest() {
        return hasInterest;
    }

    /**
     * String.valueOf on an Integer gives "12" for 12 installments and "null" when installments has
     * not been set.
     */
    @Override
    public String getIdentifier() {
        return String.valueOf(installments);
    }

    public Float getInstallmentValue() {
        return installmentValue;
    }

    public Integer getInstallments() {
        return installments;
    }

    public Float getInterestRate() {
        return interestRate;
    }

    public Float getTotal() {
        return total;
    }
    
    public String getTotalText() {
        return totalText;
    }

    public void setHasInterest(Boolean hasInterest) {
        this.hasInterest = hasInterest;
    }

    public void setInstallmentValue(Float installmentValue) {
        this.installmentValue = installmentValue;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public void setInterestRate(Float interestRate) {
        this.interestRate = interestRate;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // installments, installmentValue and total are unboxed into primitives here, so all three
        // must be set before parceling. A MonthlyPayment straight from the no-argument constructor
        // throws a NullPointerException on this line.
        dest.writeInt(this.installments);
        dest.writeFloat(this.installmentValue);
        dest.writeFloat(this.total);
        // The nullable Boolean becomes three states: -1 for null, 1 for true and 0 for false. The
        // Parcel constructor maps any negative value back to null and only 1 to true.
        dest.writeInt(this.hasInterest == null ? -1 : this.hasInterest ? 1 :0);
        // A missing interest rate is written as Float.MAX_VALUE and restored as null by the Parcel
        // constructor.
        dest.writeFloat(this.interestRate != null ? this.interestRate : Float.MAX_VALUE);
        dest.writeString(this.totalText);
    }

    public MonthlyPayment(Parcel in) {
        this.installments = in.readInt();
        this.installmentValue = in.readFloat();
        this.total = in.readFloat();
        int inthasInterest = in.readInt();
        this.hasInterest = inthasInterest < 0 ? null : inthasInterest == 1;
        float mInterestRate = in.readFloat();
        this.interestRate =  mInterestRate == Float.MAX_VALUE ? null: mInterestRate;
        this.totalText = in.readString();
    }

    public static final Parcelable.Creator<MonthlyPayment> CREATOR = new Parcelable.Creator<MonthlyPayment>() {
        @Override
        public MonthlyPayment createFromParcel(Parcel source) {
            return new MonthlyPayment(source);
        }

        @Override
        public MonthlyPayment[] newArray(int size) {
            return new MonthlyPayment[size];
        }
    };
}
