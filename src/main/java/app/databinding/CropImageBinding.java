/*
 * Drives a crop-image dialog from two boolean flags, saving and confirmed. While saving, the
 * saving layout is shown and the status text switches to its saving string; while confirmed, the
 * confirm layout is shown; the crop area stays visible only when neither flag is set. Each setter
 * stores its value, sets its own dirty bit (1 for saving, 4 for confirmed) and requests a rebind,
 * while invalidateAll sets bit 8. executeBindings then reads and clears the bits under the lock
 * and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.ZoomPanImageView;
import br.com.jalravo.bhz.R;

public final class CropImageBinding extends CropImageBindingBase {

    /**
     * Slots 6 to 15 of the mapped array hold views found by id only; slots 0 to 5 are the tagged
     * views, several of which the base class exposes as fields.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final TextView mStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 6);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 7);
        sViewsWithIds.put(R.id.dialog, 8);
        sViewsWithIds.put(R.id.holder, 9);
        sViewsWithIds.put(R.id.crop_area, 10);
        sViewsWithIds.put(R.id.debug, 11);
        sViewsWithIds.put(com.adyen.threeds2.R.id.progressBar, 12);
        sViewsWithIds.put(R.id.progress_text, 13);
        sViewsWithIds.put(R.id.close_button, 14);
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 15);
    }

    public CropImageBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private CropImageBinding(View root, DataBindingComponent bindingComponent, Object[] arr) {
        // The base class receives its views straight from fixed array slots, so these slot numbers
        // must agree with sViewsWithIds.
        super(bindingComponent, root, (View) arr[6], (RelativeLayout) arr[7], (ImageButton) arr[14], (AppCompatButton) arr[3], (ConstraintLayout) arr[10], (ImageView) arr[11], (RelativeLayout) arr[8], (LinearLayout) arr[9], (ZoomPanImageView) arr[1], (ProgressBar) arr[4], (LinearLayout) arr[5], (ProgressBar) arr[12], (TextView) arr[13], (TextView) arr[15]
        );
        this.cropArea.setTag(null);
        this.cropImage.setTag(null);
        this.confirmLayout.setTag(null);
        ((CoordinatorLayout) arr[0]).setTag(null);
        this.mStatus = (TextView) arr[2];
        this.mStatus.setTag(null);
        this.savingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone marks a full rebind; every mask tested in executeBindings (9, 12, 13 and
            // 8) includes it, so every view is refreshed.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each of the three accepted ids routes to a setter or, for 252, to a cast that stores
        // nothing; any other id returns false.
        if (245 == variableId) {
            setSaving((Boolean) variable);
        } else if (252 == variableId) {
            // the vehicle variable is accepted but not bound in this layout
            Vehicle vehicle = (Vehicle) variable;
        } else if (173 == variableId) {
            setConfirmed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSaving(boolean saving) {
        this.saving = saving;
        synchronized (this) {
             mDirtyFlags |= 1;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }

    @Override
    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        synchronized (this) {
             mDirtyFlags |= 4;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean saving = this.saving;
        boolean confirmed = this.confirmed;
        int cropAreaViewGONEViewVISIBLE = 0;
        int savingViewVISIBLEViewGONE;
        java.lang.String statusText;

        // Mask 13 is any of saving, confirmed or full rebind; mask 9 narrows this to saving or
        // full rebind, which are all the status text and the saving layout depend on.
        if ((dirtyFlags & 13) != 0) {
            if ((dirtyFlags & 9) != 0) {
                if(saving) {
                    dirtyFlags |= 0xa0L;
                }
                else {
                    dirtyFlags |= 0x50L;
                }
            }

            if ((dirtyFlags & 13) != 0) {
                if(saving) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 9) != 0) {
                // read saving ? View.VISIBLE : View.GONE
                savingViewVISIBLEViewGONE = ((saving) ? (View.VISIBLE) : (View.GONE));
                // The status text is one of two fixed strings chosen only by saving; when bit 9 is
                // clear it stays null, but it is then never applied.
                statusText = ((saving) ? ("Salvando...") : ("Confirme o enquadramento"));
            } else {
                statusText = null;
                savingViewVISIBLEViewGONE = 0;
            }
        } else {
            statusText = null;
            savingViewVISIBLEViewGONE = 0;
        }

        int confirmedViewVISIBLEViewGONE;
        // Mask 12 is confirmed or full rebind, the only inputs to the confirm layout's visibility.
        if ((dirtyFlags & 12) != 0) {
            if(confirmed) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }

            // read confirmed ? View.VISIBLE : View.GONE
            confirmedViewVISIBLEViewGONE = ((confirmed) ? (View.VISIBLE) : (View.GONE));
        } else {
            confirmedViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x400L) != 0 && (dirtyFlags & 12) != 0) {
            if(confirmed) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }

        if ((dirtyFlags & 13) != 0) {
            // the crop area is hidden while saving or once confirmed
            boolean savingOrConfirmed = (saving) ? (true) : (confirmed);

            if ((dirtyFlags & 13) != 0) {
                if(savingOrConfirmed) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Worked case: saving false and confirmed true give savingOrConfirmed true, so the
            // crop area is GONE; only false and false leave it VISIBLE.
            cropAreaViewGONEViewVISIBLE = ((savingOrConfirmed) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 13) != 0) {
            this.cropArea.setVisibility(cropAreaViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs only when the full-rebind bit is present, that is, from invalidateAll, never
            // from a single setter.
            this.cropImage.viewCustomHeight = 664;
        }
        if ((dirtyFlags & 12) != 0) {
            this.confirmLayout.setVisibility(confirmedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.mStatus, statusText);
            this.savingLayout.setVisibility(savingViewVISIBLEViewGONE);
        }
    }
}
