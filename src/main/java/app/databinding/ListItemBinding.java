/*
 * Drives a list row's look from three booleans: expanded hides the divider, checked swaps the
 * background and caption color, and selected picks the vertical padding. Each setter stores its
 * value, sets its own bit (expanded 0x1, checked 0x2, selected 0x4) and requests a rebind, while
 * invalidateAll sets 0x10. executeBindings applies each group when its own bit or 0x10 is present,
 * using masks 0x11, 0x12 and 0x14.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.adyen.threeds2.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ListItemBinding extends ListItemBaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 16, the bit that forces
     * every group to apply.
     */
    public long dirtyFlags = -1L;
    public final View divider;

    static {
        // Gives the image and action button views slots 4 and 5 in the six-slot array built by
        // mapBindings.
        viewsWithIds.put(R.id.image, 4);
        ListItemBinding.viewsWithIds.put(br.com.jalravo.bhz.R.id.action_button, 5);
    }

    public ListItemBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, ListItemBinding.viewsWithIds));
    }

    private ListItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        // Slots 1 and 2 go to the base constructor. Slot 0 is the LinearLayout and slot 3 is the
        // divider, and each gets its tag cleared before setRootTag.
        super(dataBindingComponent, view, (ConstraintLayout) mapBindings[1], (TextView) mapBindings[2]);
        this.root.setTag((Object) null);
        ((LinearLayout) mapBindings[0]).setTag((Object) null);
        (this.divider = (View) mapBindings[3]).setTag((Object) null);
        this.caption.setTag((Object) null);
        this.setRootTag(view);
        // Ends with a full refresh, so the first executeBindings applies all three groups even if
        // no setter is ever called.
        this.invalidateAll();
    }

    @Override
    public final void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public final void setChecked(final boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean expanded = this.expanded;
        final boolean checked = this.checked;
        final boolean selected = this.selected;
        // Mask 0x11 covers the expanded bit and the full-refresh bit. Expanded true gives GONE
        // (8), and false gives VISIBLE (0).
        final long n = dirtyFlags & 0x11L;
        int textColor = 0;
        int visibility;
        if (n != 0x0L) {
            if (n != 0x0L) {
                long n3;
                if (expanded) {
                    n3 = 256L;
                } else {
                    n3 = 128L;
                }
                // ORs into the local copy only; no later test reads bits above 0x10.
                dirtyFlags |= n3;
            }
            if (expanded) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        final long n4 = dirtyFlags & 0x12L;
        Drawable drawable = null;
        if (n4 != 0x0L) {
            if (n4 != 0x0L) {
                long n5;
                if (checked) {
                    n5 = 4160L;
                } else {
                    n5 = 2080L;
                }
                dirtyFlags |= n5;
            }
            // Example: setChecked(true) gives a null background and the white caption color, while
            // false gives list_default_selector and textColorPrimary, with the color resolved
            // against the caption view.
            if (!checked) {
                drawable = AppCompatResources.getDrawable(this.root.getContext(), br.com.jalravo.bhz.R.drawable.list_default_selector);
            }
            TextView textView;
            int colorRes;
            if (checked) {
                textView = this.caption;
                colorRes = br.com.jalravo.bhz.R.color.white;
            } else {
                textView = this.caption;
                colorRes = br.com.jalravo.bhz.R.color.textColorPrimary;
            }
            textColor = ViewDataBinding.getColorFromResource(textView, colorRes);
        }
        final long n6 = dirtyFlags & 0x14L;
        float dimension;
        if (n6 != 0x0L) {
            if (n6 != 0x0L) {
                long n7;
                if (selected) {
                    n7 = 1024L;
                } else {
                    n7 = 512L;
                }
                dirtyFlags |= n7;
            }
            final Resources resources = this.root.getResources();
            int dimenRes;
            // Selected rows use the vehicle_header_small dimension and others use
            // vehicle_header_big, in pixels from the root's resources. The value becomes both the
            // top and bottom padding.
            if (selected) {
                dimenRes = br.com.jalravo.bhz.R.dimen.vehicle_header_small;
            } else {
                dimenRes = br.com.jalravo.bhz.R.dimen.vehicle_header_big;
            }
            dimension = resources.getDimension(dimenRes);
        } else {
            dimension = 0.0f;
        }
        // Each group is applied only when its own mask matches. So setSelected(true) alone
        // repaints just the padding and leaves the background, caption color and divider
        // untouched.
        if ((0x12L & dirtyFlags) != 0x0L) {
            ViewBindingAdapter.setBackground(this.root, drawable);
            this.caption.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ViewBindingAdapter.setPaddingTop(this.root, dimension);
            ViewBindingAdapter.setPaddingBottom(this.root, dimension);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            this.divider.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Runs once: returns true while any flag bit awaits executeBindings, reading the field
        // under the setters' lock.
        while (true) {
            while (true) {
                synchronized (this) {
                    if (this.dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 16 alone; since each mask includes 0x10, all three
            // groups still refresh.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Ids 98, 242 and 205 route to their setters, and 74 is taken and dropped. Each value is
        // unboxed to boolean, so null throws NullPointerException; an unknown id returns false.
        boolean b=true;
        if (98 == n) {
            this.setExpanded((boolean) o);
        } else if (242 == n) {
            this.setChecked((boolean) o);
        } else if (205 == n) {
            this.setSelected((boolean) o);
        } else if (74 == n) {
            // accepted, but not bound by this layout
            ((Boolean) o).booleanValue();
        }else {
            b = false;
        }
        return b;
    }
}
