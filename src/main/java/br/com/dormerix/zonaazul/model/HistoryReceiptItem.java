/*
 * Parcelable record of a Location, a text, a title and an image map of strings. The constructor
 * and writeToParcel handle them in that same order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class HistoryReceiptItem implements Parcelable {
    private Location location;
    private String text;
    private String title;
    private Map<String, String> image;

    public Map<String, String> getImage() {
        return image;
    }

    public Location getLocation() {
        return location;
    }

    public String getText() {
        // Turns each newline in text into an HTML <br> tag on every call and leaves the stored
        // text unchanged; text must be non-null here.
        return text.replaceAll("\\n", "<br>");
    }

    public String getTitle() {
        return title;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public HistoryReceiptItem(Parcel in) {
        location = in.readParcelable(Location.class.getClassLoader());
        text = in.readString();
        title = in.readString();
        // image comes back as a HashMap from the map written by writeMap.
        image = in.readHashMap(HistoryReceiptItem.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeMap(image);
    }

    public static final Creator<HistoryReceiptItem> CREATOR = new Creator<HistoryReceiptItem>() {
        public HistoryReceiptItem createFromParcel(Parcel source) {
            return new HistoryReceiptItem(source);
        }

        public HistoryReceiptItem[] newArray(int size) {
            return new HistoryReceiptItem[size];
        }
    };
}
