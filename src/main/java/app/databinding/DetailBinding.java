/*
 * Binds a detail row holding a title, a subtitle and an icon image, with the block and dialog
 * views found by id and handed to the base class. Three setters each store a value, set their own
 * dirty bit, announce the property id and request a rebind. executeBindings copies the mask under
 * the lock, clears it, and updates only the views whose bits are set. Bit 0x8 is the full-refresh
 * bit from invalidateAll, so every view's mask includes it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class DetailBinding extends BaseStatusBinding  {
    
    public final android.widget.TextView subtitle;
    
    public long dirtyFlags = -1L;
    /**
     * Maps views that have ids but no binding tags to slots: block goes to slot 4 and dialog to
     * slot 5, which fits the size of 6 passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.block, 4);
        viewIdMap.put(R.id.dialog, 5);
    }
    
    public DetailBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (LinearLayout) bindings[5], (RelativeLayout) bindings[0]);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.icon3 = (android.widget.ImageView) bindings[3];
        this.icon3.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 107, 235 and 53 route to setIcon, setHeadline and setNote. Any other id returns
        // false, so the caller knows this binding does not handle it.
        switch(variableId) {
        case 107 :
            setIcon((Drawable) variable);
        return true;
        case 235 :
            setHeadline((String) variable);
        return true;
        case 53 :
            setNote((String) variable);
        return true;
        }
        return false;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setHeadline(String note) {
        this.note = note;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }
    @Override
    public void setNote(String status) {
        this.status = status;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable iconValue = this.icon;
        java.lang.String noteValue = this.note;
        java.lang.String statusValue = this.status;
        // Mask 0xa is 0x2 | 0x8, so the title is rewritten after setHeadline or invalidateAll.
        // Likewise 0xc pairs 0x4 with 0x8, and 0x9 pairs 0x1 with 0x8. For example, after only
        // setNote the mask is 0x4, so only the subtitle changes.
        if ((dirtyFlags & 0xaL) != 0) {
            bindings.TextBindings.setText(this.title, noteValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            bindings.TextBindings.setText(this.subtitle, statusValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon3, iconValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending per-setter bits are dropped; 0x8 alone
                // still passes every mask in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public final android.widget.TextView title;
    public final android.widget.ImageView icon3;

}
