/*
 * Describes a vehicle type, a product type and a description, parcelled as three strings. Both
 * type fields fall back to the TYPE_VEHICLE and TYPE_PRODUCT values when null, once when writing
 * and again when reading.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductType implements Parcelable {
    public static final Creator<ProductType> CREATOR = new Creator<ProductType>() {
        @Override
        public ProductType createFromParcel(Parcel in) {
            return new ProductType(in);
        }

        @Override
        public ProductType[] newArray(int size) {
            return new ProductType[size];
        }
    };

    /**
     * Defaults substituted for a null vehicleType or productType in both parcel directions.
     */
    public static String TYPE_VEHICLE = "CAR";
    public static String TYPE_PRODUCT = "CAD";
    private String vehicleType;
    private String productType;
    private String description;

    public ProductType(Parcel in) {
        vehicleType = in.readString();
        // A null vehicleType from the parcel becomes TYPE_VEHICLE; the same rule follows for
        // productType.
        if (vehicleType == null) {
            vehicleType = TYPE_VEHICLE;
        }
        productType = in.readString();
        if (productType == null) {
            productType = TYPE_PRODUCT;
        }
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public String getProductType() {
        return productType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example a null vehicleType is written as TYPE_VEHICLE, so the reader sees that value
        // and not null.
        dest.writeString(vehicleType == null ? TYPE_VEHICLE : vehicleType);
        dest.writeString(productType == null ? TYPE_PRODUCT : productType);
        dest.writeString(description);
    }
}
