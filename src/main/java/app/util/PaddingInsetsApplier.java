/*
 * A holder whose fields mean different things depending on the method used and what source holds.
 * As an insets listener, source is a View whose base padding and height gain the insets of the
 * type given by h2_2.h(). readLong treats source as a long[] ring buffer with height as read index
 * and paddingTop as count. As a SizeReader, source is an Mp4Reader and paddingLeft is the entry
 * width: 8 or 16 bits, else 4-bit nibbles. getFixedSize always returns -1.
 */
package app.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.h2_2;

import app.graphics.WindowInsetsValues;
import app.timing.SizeReader;

import java.util.NoSuchElementException;

public final class PaddingInsetsApplier implements OnApplyWindowInsetsListener, SizeReader {
    public int height;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public Object source;

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View view2 = (View) this.source;
        WindowInsetsValues e = windowInsetsCompat.e(h2_2.h());
        int i = this.height;
        // A negative base height leaves the layout height alone. Otherwise the top inset is added,
        // e.g. base 56 with inset 24 gives 80; bottom padding keeps the view's current value.
        if (i >= 0) {
            view2.getLayoutParams().height = i + e.top;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        view2.setPadding(this.paddingLeft + e.left, this.paddingTop + e.top, this.paddingRight + e.right, view2.getPaddingBottom());
        // The insets are returned unchanged.
        return windowInsetsCompat;
    }

    @Override // app.timing.SizeReader
    public int getFixedSize() {
        return -1;
    }

    @Override // app.timing.SizeReader
    public int getHeight() {
        return this.height;
    }

    public long readLong() {
        int i = this.paddingTop;
        // An empty buffer throws NoSuchElementException.
        if (i == 0) {
            throw new NoSuchElementException();
        }
        // The head slot is read, then the head advances with wraparound, e.g. with mask 7 it goes
        // from 7 to 0.
        int index = this.height;
        long j = ((long[]) this.source)[index];
        // paddingRight holds the index mask of the ring buffer
        this.height = this.paddingRight & (index + 1);
        this.paddingTop = i - 1;
        return j;
    }

    @Override // app.timing.SizeReader
    public int readNibble() {
        Mp4Reader mp4Reader = (Mp4Reader) this.source;
        int i = this.paddingLeft;
        if (i == 8) {
            return mp4Reader.readUnsignedByte();
        }
        if (i == 16) {
            return mp4Reader.readUnsignedShort();
        }
        int i2 = this.paddingTop;
        this.paddingTop = i2 + 1;
        // paddingTop counts calls. Even calls read a new byte and return its high nibble, and odd
        // calls return the low nibble of that same byte, so byte 0xA7 yields 10 then 7.
        if (i2 % 2 == 0) {
            this.paddingRight = mp4Reader.readUnsignedByte();
            return (this.paddingRight & 240) >> 4;
        }
        return this.paddingRight & 15;
    }
}
