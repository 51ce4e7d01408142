package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.List;

public class BankIssuer extends RealmObject implements Parcelable {

    private String id;
    private String name;
    @Ignore private String color;
    @Ignore private String viewType;
    private String imageUrl;
    @Ignore private Boolean enabled;
    @Ignore private List<IssuerScript> scripts;
    @Ignore private Integer agencyMaxLength;
    @Ignore private Integer accountMaxLength;

    /**
     * No-argument constructor needed by Realm.
     */
    public BankIssuer() {}

    public BankIssuer(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
        viewType = in.readString();
        imageUrl = in.readString();
        // A null enabled is written as 1, so after a round trip it reads as true, as the
        // getter treats null as true.
        enabled = in.readInt() != 0;
        scripts = in.createTypedArrayList(IssuerScript.CREATOR);
        // Integer.MAX_VALUE marks a null limit: a null agencyMaxLength is written as MAX_VALUE and
        // read back as null, while a limit of 8 round-trips as 8.
        int agencyMax = in.readInt();
        agencyMaxLength = agencyMax ==  Integer.MAX_VALUE ? null : agencyMax;
        int accountMax = in.readInt();
        accountMaxLength = accountMax ==  Integer.MAX_VALUE ? null : accountMax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAccountMaxLength() {
        return accountMaxLength;
    }

    public Integer getAgencyMaxLength() {
        return agencyMaxLength;
    }

    public String getColor() {
        return color;
    }

    /**
     * Treats a missing flag as enabled, so only an explicit false disables the issuer.
     */
    public Boolean getEnabled() {
        return enabled == null || enabled;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public List<IssuerScript> getScripts() {
        return scripts;
    }

    public String getViewType() {
        return viewType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(viewType);
        dest.writeString(imageUrl);
        dest.writeInt(enabled == null || enabled ? 1 : 0);
        dest.writeTypedList(scripts);
        // Writing MAX_VALUE for null lets every other int limit survive the round trip unchanged.
        dest.writeInt(agencyMaxLength == null ? Integer.MAX_VALUE : agencyMaxLength);
        dest.writeInt(accountMaxLength == null ? Integer.MAX_VALUE : accountMaxLength);
    }

    /**
     * Lets Android rebuild an issuer from a Parcel through the Parcel constructor; BankDebitIssuer
     * relies on it to rebuild its list.
     */
    public static final Parcelable.Creator<BankIssuer> CREATOR = new Parcelable.Creator<BankIssuer>() {
        @Override
        public BankIssuer createFromParcel(Parcel source) {
            return new BankIssuer(source);
        }

        @Override
        public BankIssuer[] newArray(int size) {
            return new BankIssuer[size];
        }
    };
}
