/*
 * Binds the landscape camera layout on top of CameraBinding and drives three views from the torch
 * flag alone. setTorchEnabled stores the flag, sets bit 1 and requests a rebind, and invalidateAll
 * sets bit 4. executeBindings takes and clears the bits; when either bit is set, it chooses the
 * capture button icon and which of the cancel and confirm buttons shows.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the landscape camera screen (layout-land/activity_upload_camera): the same views and the
 * same torch-driven logic as CameraBindingImpl, so the upload camera screen works through
 * CameraBinding in either orientation. Only the torch flag drives any views.
 */
public final class UploadCameraLandBinding extends CameraBinding {
    public long dirtyFlags;
    /**
     * Maps the viewfinder, crop area and title ids to slots 4, 5 and 6; the title id comes from a
     * library's R class.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.viewFinder, 4);
        viewsWithIds.put(R.id.crop_area, 5);
        viewsWithIds.put(com.adyen.threeds2.R.id.title, 6);
    }

    public UploadCameraLandBinding(DataBindingComponent dataBindingComponent, View view, ImageButton imageButton, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, RelativeLayout relativeLayout, ImageView imageView, TextView textView, PreviewView previewView) {
        super(dataBindingComponent, view, imageButton, appCompatButton, appCompatButton2, relativeLayout, imageView, textView, previewView);
    }

    @Override // app.databinding.CameraBinding
    public void setTorchEnabled(Boolean bool) {
        this.mTorchEnabled = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property 42, the same id setVariable accepts for the torch flag.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.mTorchEnabled;
        // Mask 5 covers bit 1, a torch change, and bit 4, a full rebind.
        long torchDirty = dirty & 5L;
        int cancelVisibility = 0;
        int confirmVisibility;
        Drawable drawable;
        if (torchDirty != 0L) {
            // safeUnbox turns a null flag into false, so an unset torch renders like a torch that
            // is off.
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if (torchDirty != 0L) {
                dirty |= safeUnbox ? 336L : 168L;
            }
            // Worked case: a true flag gives confirm visibility 0 (VISIBLE), cancel 8 (GONE) and
            // the back_button icon; false or null gives confirm GONE, cancel VISIBLE and ic_close.
            confirmVisibility = safeUnbox ? 0 : 8;
            drawable = AppCompatResources.getDrawable(this.captureButton.getContext(), safeUnbox ? R.drawable.back_button : R.drawable.ic_close);
            if (safeUnbox) {
                cancelVisibility = 8;
            }
        } else {
            drawable = null;
            confirmVisibility = 0;
        }
        // With no relevant bit set nothing is written, so the null drawable from the else branch
        // never reaches the capture button.
        if ((dirty & 5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.captureButton, drawable);
            this.cancelButton.setVisibility(cancelVisibility);
            this.confirmButton.setVisibility(confirmVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Id 42 routes to setTorchEnabled; any id other than 42 and 243 returns false.
        if (42 == i) {
            setTorchEnabled((Boolean) obj);
        } else if (243 != i) {
            return false;
        } else {
            String imagePath = (String) obj;
        }
        return true;
    }
}
