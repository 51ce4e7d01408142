/*
 * Carries a text field's text, selection range and focus flag through view state saving. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them: super state,
 * text, selection start, selection end, then focus as an int. Changing one side alone would shift
 * every later value.
 */
package app.util.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import parcel.ParcelableCreator;

public final class SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(15);

    public final CharSequence text;

    public final int selectionStart, selectionEnd;

    public final boolean hasFocus;

    public SavedState(Parcelable superState, Editable text, int selectionStart, int selectionEnd,
            boolean hasFocus) {

        super(superState);

        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.hasFocus = hasFocus;
    }

    public SavedState(Parcel in) {

        super(in);

        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.selectionStart = in.readInt();
        this.selectionEnd = in.readInt();
        // Focus is stored as 1 for true and 0 for false; any other int reads back as false.
        this.hasFocus = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        super.writeToParcel(out, flags);

        TextUtils.writeToParcel(this.text, out, flags);
        out.writeInt(this.selectionStart);
        out.writeInt(this.selectionEnd);
        out.writeInt(this.hasFocus ? 1 : 0);
    }
}
