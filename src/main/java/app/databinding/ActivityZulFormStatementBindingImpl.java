/*
 * Renders a typeform statement field: the field's title goes into the title label and its
 * description into the description label, which is hidden when there is no description. The public
 * constructor has mapBindings fill an eight-slot array and passes it to the private constructor.
 * Slot 0 is the root layout, slots 1 and 2 are the two labels found by tag, and slots 3 to 7 are
 * the views listed in viewIds. setField and invalidateAll set dirty bits and request a rebind;
 * executeBindings takes and clears those bits under the lock and reapplies the views when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Field;
import br.com.jalravo.typeform.FieldProperties;
import bindings.TextBindings;

public final class ActivityZulFormStatementBindingImpl extends TypeformFieldBindingBase  {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.compose_app_bar, 3);
        viewIds.put(R.id.component, 4);
        viewIds.put(R.id.scroll_view, 5);
        viewIds.put(R.id.compose_submit, 6);
        viewIds.put(R.id.loading_view, 7);
    }
    // views
    public final TextView titleLabel;
    public final TextView descriptionLabel;

    public long dirtyFlags = -1L;

    public ActivityZulFormStatementBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, TypeformFieldBindingBase.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private ActivityZulFormStatementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RelativeLayout) bindings[4]
                , (ComposeView) bindings[3]
                , (ComposeView) bindings[6]
                , (LinearLayout) bindings[0]
                , (LoadingView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to locate these views, then tags the root
        // with this binding and schedules the first full bind.
        rootLayout.setTag(null);
        this.titleLabel = (TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.descriptionLabel = (TextView) bindings[2];
        this.descriptionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setField(Field field) {
        this.field = field;
        synchronized(this) {
            // Bit 0x1 marks the field as changed; it is ORed in, so a pending full invalidation
            // (0x2) is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces every binding to be reapplied; the constructor calls this, so the
            // views are bound once before any field is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 69 is the same id that setField reports through notifyPropertyChanged; any other id is
        // rejected with false.
        if (69 == variableId) {
            setField((Field) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String titleResult = null;
        String customDescription = null;
        int descriptionVisibility = 0;
        String descriptionText = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reads and clears the flags in one locked step, so a setField that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        Field field = this.field;
        // Either bit (0x1 field changed, 0x2 invalidate all) makes the values be recomputed; a
        // null field or null properties leave both the title and the description null.
        if ((dirtyFlags & 0x3L) != 0) {
            FieldProperties properties = null;
            if (field != null) {
                titleResult = field.getTitle();
                properties = field.getProperties();
            }

            if (properties != null) {
                customDescription = properties.getDescription();
            }

            boolean description = customDescription != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(description) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // the description label is hidden when the field has no description
            descriptionVisibility = (description) ? View.VISIBLE : View.GONE;
            // Example: a description of "Optional" gives VISIBLE and that text, while a null
            // description gives GONE and clears the label's text.
            descriptionText = customDescription;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setText(this.titleLabel, titleResult);
            this.descriptionLabel.setVisibility(descriptionVisibility);
            TextBindings.setText(this.descriptionLabel, descriptionText);
        }
    }

}
