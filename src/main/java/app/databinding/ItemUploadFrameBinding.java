package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_upload_frame: the slot's name, the picture preview (the sent photo, else the
 * slot's framing picture), its upload progress (while processing) and the action icon; variable
 * 244 is the slot's UploadMask.
 */
public class ItemUploadFrameBinding extends ViewDataBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final ImageView actionImage;
    public final ProgressBar progress;
    public final ImageView previewImage;
    public final TextView titleText;
    private br.com.dormerix.zonaazul.model.UploadMask mask;

    public ItemUploadFrameBinding(DataBindingComponent bindingComponent, View root, ImageView actionImage, ProgressBar progress, ImageView previewImage) {
        super((Object) bindingComponent, root, 0);
        this.actionImage = actionImage;
        this.progress = progress;
        this.previewImage = previewImage;
        this.titleText = root.findViewById(br.com.jalravo.bhz.R.id.upload_title);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (244 == variableId && (variable == null || variable instanceof br.com.dormerix.zonaazul.model.UploadMask)) {
            mask = (br.com.dormerix.zonaazul.model.UploadMask) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        br.com.dormerix.zonaazul.model.UploadMask m = mask;
        titleText.setText(m == null ? null : m.getTitle());
        previewImage.setContentDescription(m == null ? null : m.getTitle());
        progress.setVisibility(m != null && "PROCESSING".equals(m.getStatus()) ? View.VISIBLE : View.GONE);
        if (m == null) {
            previewImage.setImageDrawable(null);
        } else if (m.getUrl() != null) {
            com.bumptech.glide.Glide.with(previewImage).load(m.getUrl()).placeholder(m.getDrawable()).into(previewImage);
        } else {
            previewImage.setImageResource(m.getDrawable());
        }
    }
}
