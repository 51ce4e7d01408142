/*
 * Parcelable wrapper that carries a list of products between Android components. The list is
 * written with writeTypedList and rebuilt with Product.CREATOR, so a null list stays null. The
 * only declared constructor reads from a Parcel, and the class has no setter.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Corporate implements Parcelable {

    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
    }

    public static final Parcelable.Creator<Corporate> CREATOR = new Parcelable.Creator<Corporate>() {

        @Override
        public Corporate createFromParcel(Parcel parcel) {
            return new Corporate(parcel);
        }

        @Override
        public Corporate[] newArray(int size) {
            return new Corporate[size];
        }

    };

    public Corporate(Parcel in) {
        this.products = in.createTypedArrayList(Product.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

}
