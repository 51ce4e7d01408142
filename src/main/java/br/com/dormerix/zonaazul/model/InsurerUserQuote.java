/*
 * Holds the title, description and sub-description of a quote together with a string-to-string
 * partners map, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four values in the same order, because a Parcel is read back
 * by position.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class InsurerUserQuote implements Parcelable {
    private Map<String, String> partners;
    private String title;
    private String description;
    private String subDescription;

    public InsurerUserQuote(String title, String description, String subDescription) {
        this.title = title;
        this.description = description;
        this.subDescription = subDescription;
        this.partners = partners;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getPartners() {
        return partners;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Fields go out as title, description, sub-description, then partners; the Parcel
        // constructor reads them in exactly this sequence, so reordering either side scrambles
        // every value after the change.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.subDescription);
        dest.writeMap(this.partners);
    }

    public InsurerUserQuote(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.subDescription = in.readString();
        // The map is read last because writeMap wrote it last; readHashMap builds a HashMap, so
        // after unparceling the partners map is always a HashMap whatever type was written.
        this.partners = in.readHashMap(HistorySummary.class.getClassLoader());
    }

    public static final Parcelable.Creator<InsurerUserQuote> CREATOR = new Parcelable.Creator<InsurerUserQuote>() {
        @Override
        public InsurerUserQuote createFromParcel(Parcel source) {
            return new InsurerUserQuote(source);
        }

        @Override
        public InsurerUserQuote[] newArray(int size) {
            return new InsurerUserQuote[size];
        }
    };
}
