/*
 * Brand and model entry with ids, model years and an image map, moved between Android components
 * as a Parcelable. The String constructor fills only brand and model, leaving ids, years and image
 * null. No field can change after construction.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class VehicleBrand implements Parcelable {
    public static final Creator<VehicleBrand> CREATOR = new Creator<VehicleBrand>() {
        @Override
        public VehicleBrand createFromParcel(final Parcel in) {
            return new VehicleBrand(in);
        }

        @Override
        public VehicleBrand[] newArray(final int size) {
            return new VehicleBrand[size];
        }
    };
    private String brand;
    private String brandId;
    private Map<String, String> image;
    private String model;
    private String modelId;
    private int[] years;

    public VehicleBrand(final String brand, final String model) {
        this.brand = brand;
        this.model = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public Map<String, String> getImage() {
        return this.image;
    }

    public String getModel() {
        return this.model;
    }

    public String getModelId() {
        return this.modelId;
    }

    public int[] getYears() {
        return this.years;
    }

    /**
     * Write order is brandId, modelId, brand, model, years, image, not the declaration order. The
     * Parcel constructor reads in exactly this sequence, so any change must be made on both sides.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.brandId);
        dest.writeString(this.modelId);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeIntArray(this.years);
        dest.writeMap(this.image);
    }

    public VehicleBrand(final Parcel in) {
        this.brandId = in.readString();
        this.modelId = in.readString();
        this.brand = in.readString();
        this.model = in.readString();
        // createIntArray returns the array written by writeIntArray, including null when years was
        // null.
        this.years = in.createIntArray();
        this.image = in.readHashMap(VehicleBrand.class.getClassLoader());
    }
}
