/*
 * Parcelable holding a status int and a granted flag, written as field 1 and field 2 inside the
 * same begin and finish framing as the other status types.
 */
package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.ParcelCreator;
import app.parcel.BaseParcelable;
import app.writer.ParcelWriter;

public final class ConsentStatus extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<ConsentStatus> CREATOR = new ParcelCreator(3);

    public final int status;

    public final boolean granted;

    public ConsentStatus(int status, boolean granted) {
        this.status = status;
        this.granted = granted;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int q = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.status);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // granted is written as 1 or 0, because the parcel stores it as an int.
        parcel.writeInt(this.granted ? 1 : 0);
        ParcelWriter.finishObject(parcel, q);
    }
}
