/*
 * Concrete binding for a slide-to-confirm dialog that shows an optional icon. The constructor maps
 * the layout's views into an eight-slot array, hands six of them to the parent binding and keeps
 * the icon view itself. setIcon stores the drawable, marks bit 0x1 dirty and schedules a rebind.
 * executeBindings takes and clears the dirty bits under the lock, then sets the drawable on the
 * icon view and either shows the view or hides it with GONE.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

public final class SlideConfirmDialogBinding extends SlideConfirmBinding  {

    /**
     * This maps view ids to the slot each one lands in within the bindings array. Slot 0 holds the
     * root and slot 1 holds the icon view, and neither is listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.content_dialog, 4);
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 5);
        sViewsWithIds.put(com.adyen.threeds2.R.id.message, 6);
        sViewsWithIds.put(R.id.slide_confirm, 7);
    }

    public final ImageView iconView2;

    public long dirtyFlags = -1L;

    public SlideConfirmDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SlideConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order, not slot order: close button (3), content
        // (4), dialog (2), message (6), slide view (7), title (5).
        super(bindingComponent, root,
              (ImageView) bindings[3],
              (LinearLayout) bindings[4],
              (RelativeLayout) bindings[2],
              (TextView) bindings[6],
              (SlideConfirmView) bindings[7],
              (TextView) bindings[5]);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.iconView2 = (ImageView) bindings[1];
        this.iconView2.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 set, so the icon view starts hidden when no icon has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 106 is recognised, and it is routed through setIcon so that the dirty bit and
        // rebind apply. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 106:
                setIcon((Drawable) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable icon = this.icon;

        int iconViewVISIBLEIconViewGONE = 0;

        // Either bit 0x1 (a new icon) or bit 0x2 (a full invalidation) triggers the update.
        if ((dirtyFlags & 0x3L) != 0) {

            boolean iconNull = (icon) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (iconNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The icon view is hidden when no drawable is set
            iconViewVISIBLEIconViewGONE = iconNull ? View.GONE : View.VISIBLE;

        }
        // For example, setIcon(null) sets bit 0x1, so the view gets a null drawable and GONE. A
        // non-null drawable is set on the view and the view becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView2, icon);
            this.iconView2.setVisibility(iconViewVISIBLEIconViewGONE);
        }
    }
}
