/*
 * Binds a form field's detail layout to one Field value. setField stores the value, sets dirty bit
 * 2 and requests a rebind; invalidateAll sets bit 4 to force a full refresh. executeBindings reads
 * the field's title, the description from its properties and the href from its attachment,
 * tolerating a null at each level. It then writes these values to the title, description and image
 * views. The description and image views are set to GONE when their value is null, so a field with
 * neither properties nor attachment shows only its title. The scale counter, compose views and
 * loading view are only passed to the base class here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.ScaleCounterView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Attachment;
import br.com.jalravo.typeform.Field;
import br.com.jalravo.typeform.FieldProperties;

import bindings.TextBindings;

public final class FieldDetailBinding extends FieldDetailBindingBase {
    /**
     * Maps layout ids to array slots 4 to 9. Slots 0 to 3 hold the root layout and the image,
     * title and description views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView descriptionView;
    public final ImageView imageView;
    public long mDirtyFlags;
    public final TextView titleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.compose_app_bar, 4);
        sViewsWithIds.put(R.id.component, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.scale, 7);
        sViewsWithIds.put(R.id.compose_submit, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
    }

    public FieldDetailBinding(View root, DataBindingComponent bindingComponent) {
        // The array has ten slots: the root at 0, the three bound views at 1 to 3 and the six
        // id-mapped views at 4 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FieldDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[5], (ComposeView) bindings[4], (ComposeView) bindings[8], (LinearLayout) bindings[0], (LoadingView) bindings[9], (ScaleCounterView) bindings[7]);
        // invalidateAll below replaces the -1 with 4, so the first pass takes the field branch
        // even when no Field has been set.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (210 == variableId) {
            ((Integer) variable).intValue();
            return true;
        } else if (69 != variableId) {
            return false;
        } else {
            setField((Field) variable);
            return true;
        }
    }

    @Override
    public final void setField(Field field) {
        // The field is stored before the flag is raised, so a pass triggered by bit 2 always reads
        // the new value.
        this.field = field;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String title;
        String description;
        int descriptionViewVisibility;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setField call made during this
            // pass keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Field mField = this.field;
        // Mask 6 matches bit 2 (setField) or bit 4 (invalidateAll); either one means the
        // field-derived views must be recomputed.
        long fieldDirtyFlags = dirtyFlags & 6;
        String href = null;
        int imageViewVisibility = 0;
        if (fieldDirtyFlags != 0) {
            FieldProperties mProperties;
            Attachment mAttachment;
            // A null Field leaves title, properties and attachment null, which ends with both
            // optional views hidden and the title given null.
            if (mField != null) {
                title = mField.getTitle();
                mProperties = mField.getProperties();
                mAttachment = mField.getAttachment();
            } else {
                mAttachment = null;
                title = null;
                mProperties = null;
            }
            if (mProperties != null) {
                description = mProperties.getDescription();
            } else {
                description = null;
            }
            if (mAttachment != null) {
                href = mAttachment.getHref();
            }
            boolean descriptionNotNull = description != null;
            boolean hrefNotNull = href != null;
            if (fieldDirtyFlags != 0) {
                if (descriptionNotNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (hrefNotNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A field whose properties carry the description
            // "Pick one" shows it; a null description collapses the view so it takes no space.
            if (descriptionNotNull) {
                descriptionViewVisibility = 0;
            } else {
                descriptionViewVisibility = 8;
            }
            // imageViewVisibility starts at 0, so only a missing attachment or href hides the
            // image. A present href keeps the image visible and is passed to setImageUrl.
            if (!hrefNotNull) {
                imageViewVisibility = 8;
            }
        } else {
            // These defaults are never written to the views, because the write block below tests
            // the same mask of 6.
            title = null;
            description = null;
            descriptionViewVisibility = 0;
        }
        // Null values are passed on unchanged, leaving setNullableText and setImageUrl to decide
        // how to show them.
        if ((6 & dirtyFlags) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            TextBindings.setImageUrl(this.imageView, href);
            TextBindings.setNullableText(this.titleView, title);
            this.descriptionView.setVisibility(descriptionViewVisibility);
            TextBindings.setNullableText(this.descriptionView, description);
        }
    }
}
