package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.messages.SavedState;

/**
 * A creator shared by several parcelable types; the kind picks the type. Kind 15 is the saved state
 * of the form input views (app.util.messages.SavedState), the one kind created through this class.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 15:
                return new SavedState(in);
            default:
                throw new UnsupportedOperationException("No parcelable type for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 15:
                return new SavedState[size];
            default:
                throw new UnsupportedOperationException("No parcelable type for kind " + kind);
        }
    }
}
