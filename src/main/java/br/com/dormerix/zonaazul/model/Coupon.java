/*
 * Holds a coupon's data (plate, zone type, authentication, dates, quantity, value, coordinates, an
 * image map and formatted text) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel
 * stores no names. Nullable numbers are written as marker values that the reader maps back to
 * null: -1 for dates, Integer.MAX_VALUE for quantity and Float.MAX_VALUE for floats.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.dormerix.zonaazul.utils.PriceFormatter;

import java.util.Date;
import java.util.Map;

public class Coupon implements Parcelable {

    private Map<String, String> image;
    private String registrationPlate;
    private ZoneType zoneType;
    private String authentication;
    private String notes;
    private Date createdAt;
    private Date startDate;
    private Integer quantity;
    private Float value;
    private Long id;
    private Date scheduledDate;
    /**
     * Three nullable floats declared together; each uses Float.MAX_VALUE as its null marker in the
     * parcel.
     */
    private Float lat,lng,accuracy;
    private long totalTime;
    private String formattedText;

    public Map<String, String> getImage() {
        return image;
    }

    /**
     * Returns the stored plate passed through PriceFormatter.formatPlate, not the raw value.
     */
    public String getRegistrationPlate() {
        return PriceFormatter.formatPlate(registrationPlate);
    }

    public ZoneType getZoneType() {
        return zoneType;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getNotes() {
        return notes;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Float getValue() {
        return value;
    }

    public Date getScheduledDate() {
        return scheduledDate;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public void setZoneType(ZoneType zoneType) {
        this.zoneType = zoneType;
    }

    /**
     * Stores the raw plate. getRegistrationPlate formats it on each read, and writeToParcel sends
     * the raw value.
     */
    public void setRegistrationPlate(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setScheduledDate(Date scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public String getFormattedText() {
        return formattedText;
    }

    //region Geoloc
    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }
    //endregion

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here defines the parcel layout that Coupon(Parcel) reads back, so a new
        // field must go into both at the same position.
        out.writeString(registrationPlate);
        out.writeParcelable(zoneType, flags);
        out.writeString(authentication);
        out.writeString(notes);
        // Written as epoch milliseconds with -1 for null; the reader turns any negative value into
        // null.
        out.writeLong(createdAt == null? -1: createdAt.getTime());
        out.writeLong(startDate == null? -1: startDate.getTime());
        // Integer.MAX_VALUE marks null, so a real quantity of Integer.MAX_VALUE would read back as
        // null.
        out.writeInt(quantity == null? Integer.MAX_VALUE : quantity);
        // Float.MAX_VALUE marks null the same way. The reader compares with ==, which matches
        // because the exact float bits round-trip through the Parcel.
        out.writeFloat(value == null? Float.MAX_VALUE : value);
        out.writeLong(scheduledDate == null? -1: scheduledDate.getTime());
        out.writeLong(totalTime);
        out.writeFloat(lat == null? Float.MAX_VALUE : lat);
        out.writeFloat(lng == null? Float.MAX_VALUE: lng);
        out.writeFloat(accuracy == null? Float.MAX_VALUE: accuracy);
        out.writeLong(id);
        // A null map is written as a -1 count, which readHashMap turns back into null.
        out.writeMap(image);
        out.writeString(formattedText);
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {

        @Override
        public Coupon createFromParcel(Parcel parcel) {
            return new Coupon(parcel);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }

    };

    /**
     * Mirrors writeToParcel field for field; reading out of order would hand one field's bytes to
     * another.
     */
    public Coupon(Parcel in) {
        this.registrationPlate = in.readString();
        this.zoneType = in.readParcelable(ZoneType.class.getClassLoader());
        this.authentication = in.readString();
        this.notes = in.readString();

        long createdAt = in.readLong();
        this.createdAt = createdAt < 0? null: new Date(createdAt);

        long startDate = in.readLong();
        this.startDate = startDate < 0? null: new Date(startDate);

        int quantity = in.readInt();
        // Maps the Integer.MAX_VALUE marker back to null.
        this.quantity = quantity == Integer.MAX_VALUE? null: quantity;

        float value = in.readFloat();
        this.value = value == Float.MAX_VALUE? null: value;

        long scheduledDate = in.readLong();
        this.scheduledDate = scheduledDate < 0? null: new Date(scheduledDate);

        this.totalTime = in.readLong();
        // Assigning the float to the Float field boxes it, and the following check unboxes it
        // again for a numeric comparison against the marker.
        this.lat = in.readFloat();
        if (lat == Float.MAX_VALUE) lat = null;
        this.lng = in.readFloat();
        if (lng == Float.MAX_VALUE) lng = null;
        this.accuracy = in.readFloat();
        if (accuracy == Float.MAX_VALUE) accuracy = null;

        this.id = in.readLong();

        // readHashMap returns an untyped HashMap, which is assigned here to the String-to-String
        // field with no check on entry types.
        this.image = in.readHashMap(Coupon.class.getClassLoader());

        this.formattedText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

}
