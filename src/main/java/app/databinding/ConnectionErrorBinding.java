/*
 * Sets the title of a connection error dialog from a single text code. "CONNECT" gives the
 * no-connection title, "TIMEOUT" the time-limit title, and any other value, null included, a
 * generic problem title. setText stores the code, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2; executeBindings consumes both bits and writes the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class ConnectionErrorBinding extends TextActionBinding  {

    /**
     * Maps the ids of the block, dialog and submit views to slots 2 to 4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.block, 2);
        viewsWithIds.put(R.id.dialog, 3);
        viewsWithIds.put(R.id.submit, 4);
    }

    /**
     * The views arrive already located and go straight to the base type.
     */
    public ConnectionErrorBinding(View root, View block, LinearLayout container, RelativeLayout dialog,
            TextView titleText, AppCompatButton submit, DataBindingComponent bindingComponent) {
        super(root, block, container, dialog, titleText, submit, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (243 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        long textFlags = dirtyFlags & 0x3L;
        // Starts false because it is computed only on the fallback path.
        boolean textEqualsTIMEOUT = false;
        boolean textEqualsCONNECT;
        if (textFlags != 0) {
            // The comparison is exact and case-sensitive, so "connect" falls through to the
            // generic title.
            if (text != null) {
                textEqualsCONNECT = text.equals("CONNECT");
            } else {
                textEqualsCONNECT = false;
            }
            if (textFlags != 0) {
                if (textEqualsCONNECT) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            textEqualsCONNECT = false;
        }
        // the timeout check only runs when the text is not "CONNECT"
        long fallbackFlags = dirtyFlags & 0x4L;
        String title = null;
        String fallbackTitle;
        if (fallbackFlags != 0) {
            if (text != null) {
                textEqualsTIMEOUT = text.equals("TIMEOUT");
            }
            if (fallbackFlags != 0) {
                dirtyFlags |= textEqualsTIMEOUT ? 0x20L : 0x10L;
            }
            // Example: text "TIMEOUT" fails the first check, sets bit 0x4, matches here and picks
            // the timeout title; a null text picks the generic one.
            fallbackTitle = textEqualsTIMEOUT ? "Excedeu o tempo limite" : "Ocorreu um problema :(";
        } else {
            fallbackTitle = null;
        }
        long titleFlags = dirtyFlags & 0x3L;
        if (titleFlags != 0) {
            // A match on "CONNECT" takes precedence; the fallback title is null in that case
            // anyway.
            title = textEqualsCONNECT ? "Sem conex\u00e3o" : fallbackTitle;
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
