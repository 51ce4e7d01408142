/*
 * Parcelable pair of image and url strings with no setters and only a Parcel-reading constructor,
 * so its values are fixed by whatever Parcel built it.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImage implements Parcelable {
    public static final Creator<UploadImage> CREATOR =
        new Creator<UploadImage>() {
            @Override
            public UploadImage createFromParcel(final Parcel in) {
                return new UploadImage(in);
            }

            @Override
            public UploadImage[] newArray(final int size) {
                return new UploadImage[size];
            }
        };
    private String image;
    private String url;

    /**
     * Field order must mirror writeToParcel, image first and then url; either may come back null,
     * since Parcel strings can be null.
     */
    public UploadImage(final Parcel in) {
        this.image = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return this.image;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.image);
        dest.writeString(this.url);
    }
}
