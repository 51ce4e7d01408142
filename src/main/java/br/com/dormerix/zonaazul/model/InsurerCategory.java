/*
 * Groups a name and a contact type with a list of HiredAssistanceDetail items, and can be built
 * directly or from a Parcel. The details list is parcelled as a typed list and rebuilt through
 * HiredAssistanceDetail.CREATOR, so its element type has to stay Parcelable.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceDetail;

import java.util.List;

public class InsurerCategory implements Parcelable {
    private String name;
    private String contactType;
    private List<HiredAssistanceDetail> details;

    public static final Parcelable.Creator<InsurerCategory> CREATOR = new Parcelable.Creator<InsurerCategory>() {
        @Override
        public InsurerCategory[] newArray(int size) {
            return new InsurerCategory[size];
        }

        @Override
        public InsurerCategory createFromParcel(Parcel in) {
            return new InsurerCategory(in);
        }
    };

    public InsurerCategory(Parcel in) {
        name = in.readString();
        contactType = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list.
        details = in.createTypedArrayList(HiredAssistanceDetail.CREATOR);
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show through
     * getDetails.
     */
    public InsurerCategory(String name, String contactType, List<HiredAssistanceDetail> details) {
        super();
        this.name = name;
        this.contactType = contactType;
        this.details = details;
    }
    public String getContactType() {
        return contactType;
    }

    public List<HiredAssistanceDetail> getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(contactType);
        dest.writeTypedList(details);
    }
}
