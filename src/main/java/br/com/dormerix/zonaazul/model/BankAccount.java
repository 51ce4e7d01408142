/*
 * Holds bank account details as a Realm object with no primary key that can also be passed as a
 * Parcel. All four fields are nullable Strings, written and read back in one fixed order. The
 * setters fill in the values after the no-argument constructor.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class BankAccount extends RealmObject implements Parcelable {

    private String agency;
    private String account;
    private String holderName;
    private String identification;

    /**
     * Needed by Realm; it also creates an empty account that the setters then fill.
     */
    public BankAccount() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: agency, account, holder name,
     * identification.
     */
    public BankAccount(Parcel in) {
        agency = in.readString();
        account = in.readString();
        holderName = in.readString();
        identification = in.readString();
    }

    public String getAccount() {
        return account;
    }

    public String getAgency() {
        return agency;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getIdentification() {
        return identification;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor would swap values between
        // fields without any error.
        dest.writeString(agency);
        dest.writeString(account);
        dest.writeString(holderName);
        dest.writeString(identification);
    }

    public static final Parcelable.Creator<BankAccount> CREATOR = new Parcelable.Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel source) {
            return new BankAccount(source);
        }

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }
    };
}
