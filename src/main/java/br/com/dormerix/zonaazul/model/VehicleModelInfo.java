/*
 * Describes a vehicle model by brand id, model id, name, an array of years and two image maps, one
 * for the brand and one for the model, and makes it Parcelable. The constructor reads fields in
 * the exact order writeToParcel writes them. The two maps are written back to back, so swapping
 * either pair would mix up brand and model images.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class VehicleModelInfo implements Parcelable {
    private String brandId;
    private String modelId;
    private String model;
    private int[] years;

    private Map<String, String> brandImage;
    private Map<String, String>modelImage;

    public static final Creator<VehicleModelInfo> CREATOR = new Creator<VehicleModelInfo>() {
        @Override
        public VehicleModelInfo createFromParcel(Parcel in) {
            return new VehicleModelInfo(in);
        }

        @Override
        public VehicleModelInfo[] newArray(int size) {
            return new VehicleModelInfo[size];
        }
    };

    public VehicleModelInfo(Parcel in) {
        brandId = in.readString();
        modelId = in.readString();
        model = in.readString();
        // createIntArray returns null when writeIntArray was given null, so years may be null on
        // the reading side.
        years = in.createIntArray();
        //noinspection unchecked
        brandImage = in.readHashMap(VehicleModelInfo.class.getClassLoader());
        //noinspection unchecked
        modelImage = in.readHashMap(VehicleModelInfo.class.getClassLoader());
    }

    public String getBrandId() {
        return brandId;
    }

    public Map<String, String> getBrandImage() {
        return brandImage;
    }

    public String getModel() {
        return model;
    }

    public String getModelId() {
        return modelId;
    }

    public Map<String, String> getModelImage() {
        return modelImage;
    }

    public int[] getYears() {
        return years;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(modelId);
        dest.writeString(model);
        // Each writeMap is paired with readHashMap, so a map of any type comes back as a HashMap.
        dest.writeIntArray(years);
        dest.writeMap(brandImage);
        dest.writeMap(modelImage);
    }
}
