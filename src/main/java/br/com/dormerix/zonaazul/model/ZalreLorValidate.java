/*
 * Parcelable holding a single nsu string. Its only constructor reads from a Parcel, so instances
 * come from CREATOR or a direct Parcel read, and the value cannot change afterwards.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZalreLorValidate implements Parcelable {
    public static final Creator<ZalreLorValidate> CREATOR =
        new Creator<ZalreLorValidate>() {
            @Override
            public ZalreLorValidate createFromParcel(final Parcel in) {
                return new ZalreLorValidate(in);
            }

            @Override
            public ZalreLorValidate[] newArray(final int size) {
                return new ZalreLorValidate[size];
            }
        };
    private String nsu;

    public ZalreLorValidate(final Parcel in) {
        this.nsu = in.readString();
    }

    public String getNsu() {
        return this.nsu;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes a single string, so the Parcel constructor reads exactly one value back; adding a
        // field needs matching writes and reads in the same order.
        dest.writeString(this.nsu);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
