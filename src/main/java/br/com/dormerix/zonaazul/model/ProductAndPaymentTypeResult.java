/*
 * Pairs one Product with one PaymentTypeItem and parcels them as two nested Parcelables, product
 * first.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAndPaymentTypeResult implements Parcelable {
    public static final Creator<ProductAndPaymentTypeResult> CREATOR = new Creator<ProductAndPaymentTypeResult>() {
        @Override
        public ProductAndPaymentTypeResult createFromParcel(Parcel in) {
            return new ProductAndPaymentTypeResult(in);
        }

        @Override
        public ProductAndPaymentTypeResult[] newArray(int size) {
            return new ProductAndPaymentTypeResult[size];
        }
    };

    private PaymentTypeItem paymentType;
    private Product product;

    /**
     * Reads product before paymentType, mirroring writeToParcel; each read uses its own class's
     * loader so the nested CREATOR is found, and a null written on either side reads back as null.
     */
    public ProductAndPaymentTypeResult(Parcel in) {
        product = in.readParcelable(Product.class.getClassLoader());
        paymentType = in.readParcelable(PaymentTypeItem.class.getClassLoader());
    }

    public PaymentTypeItem getPaymentType() { return paymentType; }

    public Product getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
        dest.writeParcelable(paymentType, flags);
    }
}
