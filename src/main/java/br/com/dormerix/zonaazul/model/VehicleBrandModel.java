/*
 * Holds one vehicle's brand, model, version, model year, three optional prices, an image map and a
 * CarValuationChart, and lets Android pass it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must read and write fields in the same order. Nullable Integer and
 * Float fields are carried as sentinel values, -1 for the year and Float.MAX_VALUE for each price,
 * and turned back into null on reading. Only fluctuation can be changed after construction.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class VehicleBrandModel implements Parcelable {
    private String brand;
    private String model;
    private String version;
    private Integer modelYear;
    private Float pricePrivate;
    private Float priceResellerBuy;
    private Float priceResellerSell;
    private Map<String, String> image;
    private CarValuationChart fluctuation;

    public static final Creator<VehicleBrandModel> CREATOR = new Creator<VehicleBrandModel>() {
        @Override
        public VehicleBrandModel createFromParcel(Parcel in) {
            return new VehicleBrandModel(in);
        }

        @Override
        public VehicleBrandModel[] newArray(int size) {
            return new VehicleBrandModel[size];
        }
    };

    public VehicleBrandModel(Parcel in) {
        brand = in.readString();
        model = in.readString();
        version = in.readString();
        modelYear = in.readInt();

        // A stored year of -1 comes back as null, so a model year of -1 reads back as null after a
        // round trip.
        if (modelYear == -1) {
            modelYear = null;
        }

        float price = in.readFloat();

        // Float.MAX_VALUE marks a null price, and any other value, including 0, is kept. For
        // example, a null pricePrivate is written as Float.MAX_VALUE and read back as null.
        if (price != Float.MAX_VALUE) {
            pricePrivate = price;
        }

        price = in.readFloat();

        if (price != Float.MAX_VALUE) {
            priceResellerBuy = price;
        }

        price = in.readFloat();

        if (price != Float.MAX_VALUE) {
            priceResellerSell = price;
        }

        // noinspection unchecked
        image = in.readHashMap(VehicleBrandModel.class.getClassLoader());
        // The nested chart is rebuilt through its own Creator, and readParcelable yields null when
        // writeParcelable was given null.
        fluctuation = in.readParcelable(CarValuationChart.class.getClassLoader());
    }

    public String getBrand() {
        return brand;
    }

    public CarValuationChart getFluctuation() {
        return fluctuation;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public Float getPricePrivate() {
        return pricePrivate;
    }

    public Float getPriceResellerBuy() {
        return priceResellerBuy;
    }

    public Float getPriceResellerSell() {
        return priceResellerSell;
    }

    public String getVersion() {
        return version;
    }

    public void setFluctuation(CarValuationChart fluctuation) {
        this.fluctuation = fluctuation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(version);
        // The order here must match the Parcel constructor field for field, so a new field has to
        // be written and read at the same position.
        dest.writeInt(modelYear == null ? -1 : modelYear);
        dest.writeFloat(pricePrivate == null ? Float.MAX_VALUE : pricePrivate);
        dest.writeFloat(priceResellerBuy == null ? Float.MAX_VALUE : priceResellerBuy);
        dest.writeFloat(priceResellerSell == null ? Float.MAX_VALUE : priceResellerSell);
        dest.writeMap(image);
        dest.writeParcelable(fluctuation, flags);
    }

    /**
     * Version, prices and fluctuation stay null here. Version and the prices have no setter, so
     * only the Parcel constructor fills them.
     */
    public VehicleBrandModel(String brand, String model, Integer modelYear, Map<String, String> image) {
        this.brand = brand;
        this.model = model;
        this.modelYear = modelYear;
        this.image = image;
    }
}
