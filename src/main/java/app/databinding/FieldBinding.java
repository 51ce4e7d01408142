/*
 * Binds a form field's title, description and attachment image to three header views on a screen
 * that also has compose bars, a recycler, a scroll view and a loading view. setField stores the
 * field, raises bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings copies and clears the flags under the object lock. When either bit is set, it
 * reads the field's nested values null-safely and pushes the text, image URL and visibilities to
 * the views. A missing description or attachment hides the matching view.
 */
package app.databinding;

import android.view.View;

import bindings.TextBindings;

public final class FieldBinding extends app.databinding.FieldBindingBase {

    /**
     * Maps six layout view ids to slots 4 to 9 of the array mapBindings returns; slots 0 to 3 hold
     * the root container and the three views set up in the constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.compose_app_bar, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.component, 5);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.scroll_view, 6);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.recycler, 7);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.compose_submit, 8);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_view, 9);
    }
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    public FieldBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Ten is the slot count, one more than the highest index, 9, read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (br.com.dormerix.zonaazul.view.LoadingView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            );
        // These views are already placed in the array, so their layout tags are cleared before the
        // root is tagged with this binding.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; overwriting a pending 0x1 loses nothing, because
                // executeBindings treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 69 is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (69 == variableId) {
            setField((br.com.jalravo.typeform.Field) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setField(br.com.jalravo.typeform.Field Field) {
        // The field is stored before the flag is raised, so the rebind that the flag triggers sees
        // the new value.
        this.mField = Field;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags together means a setField that arrives during a rebind
        // raises a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldTitle = null;
        java.lang.String fieldAttachmentHref = null;
        java.lang.String fieldPropertiesDescription = null;
        int fieldImageVisibility = 0;
        int fieldDescriptionVisibility = 0;
        br.com.jalravo.typeform.Field field = mField;

        // 0x3 covers both the setField bit and the invalidateAll bit; if neither is set, the views
        // keep their current values.
        if ((dirtyFlags & 0x3L) != 0) {
                br.com.jalravo.typeform.FieldProperties fieldProperties = null;
                br.com.jalravo.typeform.Attachment fieldAttachment = null;

                // Each level is null-checked, so a missing link leaves the derived strings null;
                // for example, a field with properties but no attachment yields a description and
                // a null image URL.
                if (field != null) {
                    // read field.title
                    fieldTitle = field.getTitle();
                    // read field.properties
                    fieldProperties = field.getProperties();
                    // read field.attachment
                    fieldAttachment = field.getAttachment();
                }

                if (fieldProperties != null) {
                    // read field.properties.description
                    fieldPropertiesDescription = fieldProperties.getDescription();
                }

                if (fieldAttachment != null) {
                    // read field.attachment.href
                    fieldAttachmentHref = fieldAttachment.getHref();
                }

                boolean hasDescription = fieldPropertiesDescription != null;
                boolean hasImage = fieldAttachmentHref != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDescription) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasImage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A null description, such as from a field without properties, gives GONE so the view
            // takes no space; a null image URL does the same for the image view.
            fieldDescriptionVisibility = hasDescription ? android.view.View.VISIBLE : android.view.View.GONE;
            fieldImageVisibility = hasImage ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // After setField alone the flags are 0x1 and after invalidateAll they are 0x2; 0x1 & 0x3
        // and 0x2 & 0x3 are both nonzero, so either source refreshes all five view writes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(fieldImageVisibility);
            TextBindings.setImageUrl(this.mboundView1, fieldAttachmentHref);
            TextBindings.bindText(this.mboundView2, fieldTitle);
            this.mboundView3.setVisibility(fieldDescriptionVisibility);
            TextBindings.bindText(this.mboundView3, fieldPropertiesDescription);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll, since
     * field initializers run right after the superclass constructor returns.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
