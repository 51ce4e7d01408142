/*
 * Parcelable record of a date, description, value string, year and installment; History parcels a
 * list of these as its ipvas. Both directions of parcelling use the same field order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class HistoryFine implements Parcelable {
    private Date date;
    private String description;
    private String value;
    private Integer year;
    private String installment;

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getInstallment() {
        return installment;
    }

    public String getValue() {
        return value;
    }

    public Integer getYear() {
        return year;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HistoryFine(Parcel in) {
        description = in.readString();
        // A null date is written as -1, and any negative time reads back as null.
        date = new Date(in.readLong());
        date = date.getTime() < 0 ? null : date;
        value = in.readString();
        // readInt means year is never null after unparcelling.
        year = in.readInt();
        installment = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor. year is unboxed, so it must be non-null
     * when writing.
     */
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(description);
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(value);
        dest.writeInt(year);
        dest.writeString(installment);
    }

    public static final Creator<HistoryFine> CREATOR = new Creator<HistoryFine>() {
        public HistoryFine createFromParcel(Parcel source) {
            return new HistoryFine(source);
        }

        public HistoryFine[] newArray(int size) {
            return new HistoryFine[size];
        }
    };
}
