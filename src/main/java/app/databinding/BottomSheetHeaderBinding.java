/*
 * Binds a bottom-sheet header layout whose binding logic only tracks one dirty bit and never
 * writes to any view. invalidateAll sets the bit and asks for a rebind, executeBindings clears it
 * under the lock, and hasPendingBindings reports whether it is still set. setVariable accepts any
 * id and stores nothing. The static table maps view ids to the slots their views occupy when the
 * layout is mapped into the constructor's view arguments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class BottomSheetHeaderBinding extends BottomSheetHeaderBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public BottomSheetHeaderBinding(DataBindingComponent dataBindingComponent, View view, AppBarLayout appBarLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, ImageView imageView4, TextView textView, MaterialToolbar materialToolbar) {
        super(dataBindingComponent, view, appBarLayout, imageView, imageView2, imageView3, linearLayout, imageView4, textView, materialToolbar);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id without keeping the value, so callers are told the variable
        // was taken even though nothing reads it.
        return true;
    }

    static {
        // Keys are view ids and values are indexes into the mapped-views array; slots here run
        // from 1 to 7.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.select, 3);
        // This id comes from another package's R class, so the key is that library's id value
        // rather than one from this app's R.
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 4);
        sViewsWithIds.put(R.id.arrow_down, 5);
        sViewsWithIds.put(R.id.help_button, 6);
        sViewsWithIds.put(R.id.share_button, 7);
    }
}
