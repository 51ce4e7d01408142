/*
 * Carries one payment option (type, wallet, name, two flags, an optional Redeem, a balance and a
 * section index) and passes it between Android components as a Parcel. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: three strings, two flags, the
 * Redeem, the balance, then the section index. Nullable Booleans travel as -1, 0 or 1 and come
 * back as null, false or true. The nested Redeem is written and read through its own CREATOR via
 * writeParcelable and readParcelable.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentTypeItem implements Parcelable {
    public static final Creator<PaymentTypeItem> CREATOR = new Creator<PaymentTypeItem>() {
        @Override
        public PaymentTypeItem createFromParcel(Parcel in) {
            return new PaymentTypeItem(in);
        }

        @Override
        public PaymentTypeItem[] newArray(int size) {
            return new PaymentTypeItem[size];
        }
    };
    private String type;
    private String wallet;
    private String name;
    private Boolean enabled;
    private Boolean connected;
    private Redeem redeem;
    private String balance;
    /**
     * The parcel format reserves -1 as the null marker for this field.
     */
    private Integer sectionIndex;

    public PaymentTypeItem(Parcel in) {
        type = in.readString();
        wallet = in.readString();
        name = in.readString();
        int tmpEnabled = in.readInt();
        // Any negative value restores null, so the -1 written for null round-trips; 1 gives true
        // and 0 gives false.
        enabled = tmpEnabled < 0 ? null : tmpEnabled > 0;
        int tmpConnected = in.readInt();
        connected = tmpConnected < 0 ? null : tmpConnected > 0;
        // Redeem's class loader lets the nested CREATOR be found, and a null written by
        // writeParcelable reads back as null.
        redeem = in.readParcelable(Redeem.class.getClassLoader());
        balance = in.readString();
        // A null sectionIndex is written as -1, so -1 restores null.
        int tmpSectionIndex = in.readInt();
        sectionIndex = tmpSectionIndex == -1 ? null : tmpSectionIndex;
    }

    /**
     * Only these four fields are set; name, redeem, balance and sectionIndex stay null.
     */
    public PaymentTypeItem(String type, String wallet, Boolean enabled, Boolean connected) {
        this.type = type;
        this.wallet = wallet;
        this.enabled = enabled;
        this.connected = connected;
    }

    public String getBalance() {
        return balance;
    }

    public Boolean getConnected() {
        return connected;
    }

    public Boolean getEnabled() { return enabled; }

    public String getName() { return name; }

    public Redeem getRedeem() { return redeem; }

    public Integer getSectionIndex() { return sectionIndex; }

    public String getType() {
        return type;
    }

    public String getWallet() { return wallet; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(wallet);
        dest.writeString(name);
        dest.writeInt(enabled == null ? -1 : (enabled ? 1 : 0));
        dest.writeInt(connected == null ? -1 : (connected ? 1 : 0));
        dest.writeParcelable(redeem, flags);
        dest.writeString(balance);
        // Null is encoded as -1 here, and the reader restores it as null.
        dest.writeInt(sectionIndex != null ? sectionIndex : -1);
    }
}
