/*
 * Binds one title string into a layout that has an app bar, a submit button and a text view.
 * setTitle, or setVariable with id 53, stores the title, sets bit 1 and requests a rebind.
 * invalidateAll sets bit 2 instead. executeBindings takes the flags and clears them under the
 * lock. If either bit was set, it writes the title into the text view through
 * TextBindings.bindText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class AppBarSubmitTextBinding extends AppBarButtonBinding {
    /**
     * Assigns binding slots 2 and 3 to the app bar include and the submit button. Slots 0 and 1
     * hold the root layout and the text view, which this table does not list.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title changed and bit 2 means a full rebind; zero means nothing is pending.
     */
    public long mDirtyFlags;
    public final TextView mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_include, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    public AppBarSubmitTextBinding(View root, DataBindingComponent bindingComponent) {
        // Uses four slots: the root layout, the text view, the app bar and the submit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppBarSubmitTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomAppBarHelp) bindings[2], (AppCompatButton) bindings[3]);
        // Every bit is set at first, so the binding reports pending work until invalidateAll at
        // the end narrows the flags to 2.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 53, the title, is the only variable this layout takes. Any other id returns false so
        // the caller knows nothing was set.
        if (53 != variableId) {
            return false;
        }
        setTitle((String) variable);
        return true;
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        // The flag update is locked because executeBindings reads and clears the flags under the
        // same lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Title2 = this.title;
        // Mask 3 covers the title bit and the full-rebind bit. A fresh binding therefore writes
        // the title once even if setTitle was never called, which passes a null title.
        if ((dirtyFlags & 3) != 0) {
            TextBindings.bindText(this.mboundView1, Title2);
        }
    }
}
