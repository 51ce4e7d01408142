/*
 * Groups a list of Products with a message, a warning message and a Banner, parcelled in that
 * fixed order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductList implements Parcelable {
    public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };

    private Banner bannerMessage;
    private String message;
    private List<Product> products;
    private String warningMessage;

    public ProductList(Parcel in) {
        message = in.readString();
        // Rebuilds each Product through Product.CREATOR; a null list written by writeTypedList
        // comes back as null.
        products = in.createTypedArrayList(Product.CREATOR);
        warningMessage = in.readString();
        // The banner is read last because writeToParcel writes it last; Banner's loader lets its
        // CREATOR be found.
        bannerMessage = in.readParcelable(Banner.class.getClassLoader());
    }

    public Banner getBannerMessage() { return bannerMessage; }

    public String getMessage() { return message; }

    public List<Product> getProducts() {
        return products;
    }

    public String getWarningMessage() { return warningMessage; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeTypedList(products);
        dest.writeString(warningMessage);
        dest.writeParcelable(bannerMessage, flags);
    }
}
