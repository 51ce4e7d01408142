/*
 * Carries a vehicle's manufacture year, model year, name and plate between components as a
 * Parcelable. The Parcel constructor reads the four fields in the same order writeToParcel writes
 * them.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxVehicleInfo implements Parcelable {
    public static final Creator<TaxVehicleInfo> CREATOR = new Creator<TaxVehicleInfo>() {
        @Override
        public TaxVehicleInfo createFromParcel( final Parcel in ) {
            return new TaxVehicleInfo( in );
        }

        @Override
        public TaxVehicleInfo[] newArray( final int size ) {
            return new TaxVehicleInfo[size];
        }
    };

    /**
     * Both years are boxed, but they are read with readInt, which returns a primitive. After
     * reading from a Parcel they are therefore never null.
     */
    private Integer manufactureYear;
    private Integer modelYear;
    private String name;
    private String registrationPlate;

    /**
     * The Parcel constructor is the only constructor, so every instance is built from a Parcel.
     */
    public TaxVehicleInfo( final Parcel in ) {
        manufactureYear = in.readInt();
        modelYear = in.readInt();
        name = in.readString();
        registrationPlate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // The write order (two ints, then two strings) must match the reads in the Parcel
        // constructor.
        dest.writeInt( manufactureYear );
        dest.writeInt( modelYear );
        dest.writeString( name );
        dest.writeString( registrationPlate );
    }

    public Integer getManufactureYear() {
        return manufactureYear;
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public String getName() {
        return name;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }
}
