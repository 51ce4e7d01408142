/*
 * Parcelable wrapper around a single policy id.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsurancePolicy implements Parcelable {

    private Long id;

    public static final Creator<InsurancePolicy> CREATOR = new Creator<InsurancePolicy>() {
        @Override
        public InsurancePolicy createFromParcel(Parcel in) {
            return new InsurancePolicy(in);
        }

        @Override
        public InsurancePolicy[] newArray(int size) {
            return new InsurancePolicy[size];
        }
    };

    public Long getId() {
        return id;
    }

    public InsurancePolicy(Parcel in) {
        id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong unboxes id, so a policy must have a non-null id to be parcelled. After
        // reading, id is always set, because readLong returns a primitive.
        dest.writeLong(id);
    }
}
