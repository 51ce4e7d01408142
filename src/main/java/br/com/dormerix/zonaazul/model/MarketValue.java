/*
 * Groups three Double amounts, named market, revenue and change, in an object with no setters that
 * Android can parcel. The three values are written and read as raw doubles in the same fixed
 * order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketValue implements Parcelable {

    private Double market;
    private Double revenue;
    private Double change;

    public MarketValue(Double market, Double revenue, Double change) {
        this.market = market;
        this.revenue = revenue;
        this.change = change;
    }

    public Double getChange() {
        return change;
    }

    public Double getMarket() {
        return market;
    }

    public Double getRevenue() {
        return revenue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeDouble takes a primitive, so each Double is unboxed here. All three fields must be
        // non-null when the object is parceled, or unboxing throws a NullPointerException; after
        // reading back, they are always non-null.
        dest.writeDouble(market);
        dest.writeDouble(revenue);
        dest.writeDouble(change);
    }

    public MarketValue(Parcel in) {
        market = in.readDouble();
        revenue = in.readDouble();
        change = in.readDouble();
    }

    public static final Creator<MarketValue> CREATOR = new Creator<MarketValue>() {
        @Override
        public MarketValue createFromParcel(Parcel in) {
            return new MarketValue(in);
        }

        @Override
        public MarketValue[] newArray(int size) {
            return new MarketValue[size];
        }
    };
}
