/*
 * Binds a feedback sheet to two Boolean variables, rated and ambassador, which control the rating
 * text's visibility, the sheet background and which of two content layouts shows. Setters store
 * the value, set a dirty bit under the instance lock, notify and request a rebind. executeBindings
 * then clears the bits and writes only the views they cover, and the full-rebind bit writes all of
 * them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;
import br.com.dormerix.zonaazul.view.StarsView;
import br.com.jalravo.bhz.R;

public final class FeedbackBinding extends FeedbackBindingBase  {

    /**
     * Maps views that carry no binding expression to their slot in the bindings array; mapBindings
     * fills slots 6 to 13 from this table, and the remaining slots hold the views written by
     * executeBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_view, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.ambassador_title, 8);
        sViewsWithIds.put(R.id.ambassador_description, 9);
        sViewsWithIds.put(R.id.feedback_image, 10);
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 11);
        sViewsWithIds.put(R.id.stars, 12);
        sViewsWithIds.put(R.id.submit, 13);
    }
    // Dirty flags: 0x1 rated, 0x4 ambassador, 0x8 full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout ambassadorLayout;
    public final LinearLayout standardLayout;

    public FeedbackBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[6]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (StarsView) bindings[12]
            , (AppCompatButton) bindings[13]
            , (TextView) bindings[11]
            );
        this.rootLayout.setTag(null);
        this.ratingText.setTag(null);
        this.sheetLayout.setTag(null);
        this.ambassadorLayout = (LinearLayout) bindings[2];
        this.ambassadorLayout.setTag(null);
        this.standardLayout = (LinearLayout) bindings[3];
        this.standardLayout.setTag(null);
        this.secondaryLink.setTag(null);
        // Registering the root lets the binding be found from its view later; invalidateAll then
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with the full-rebind bit, which
                // every branch in executeBindings includes in its mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for each recognised id, including 100 which is swallowed; false tells the
        // caller this binding has no such variable.
        if (202 == variableId) {
            setRated((Boolean) variable);
            return true;
        }
        if (100 == variableId) {
            // The home origin flag is accepted but not bound in this layout
            Boolean fromHome = (Boolean) variable;
            return true;
        }
        if (8 == variableId) {
            setAmbassador((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setRated(@Nullable Boolean Rated) {
        this.mRated = Rated;
        // The bit is set under the lock so executeBindings, which reads and clears the flags under
        // the same lock, cannot lose it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public final void setAmbassador(@Nullable Boolean Ambassador) {
        this.mAmbassador = Ambassador;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot then zero: a setter called while views are being written sets a fresh bit
            // and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean rated = mRated;
        Boolean ambassador = mAmbassador;
        int standardLayoutVisibility = View.GONE;
        int ambassadorLayoutVisibility = 0;
        int ratingTextVisibility;
        // Mask 0x9 means rated changed or a full rebind. safeUnbox turns null into false, so rated
        // null or false shows the rating text and true hides it.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean isRated = ViewDataBinding.safeUnbox(rated);
            dirtyFlags |= isRated ? 0x80L : 0x40L;
            ratingTextVisibility = isRated ? View.GONE : View.VISIBLE;
        } else {
            // This 0 is never applied, since the view is only written under the same mask.
            ratingTextVisibility = 0;
        }
        Drawable sheetBackground;
        if ((dirtyFlags & 0xcL) != 0) {
            boolean isAmbassador = ViewDataBinding.safeUnbox(ambassador);
            // Example: ambassador true picks the ambassador sheet drawable, shows the ambassador
            // layout and leaves the standard layout at its initial GONE; false or null picks the
            // plain drawable, hides the ambassador layout and shows the standard one.
            dirtyFlags |= isAmbassador ? 0xa20L : 0x510L;
            sheetBackground = AppCompatResources.getDrawable(this.sheetLayout.getContext(),
                    isAmbassador ? R.drawable.rounded_top_sheet_ambassador : R.drawable.rounded_top_sheet);
            ambassadorLayoutVisibility = isAmbassador ? View.VISIBLE : View.GONE;
            if (!isAmbassador) {
                standardLayoutVisibility = View.VISIBLE;
            }
        } else {
            sheetBackground = null;
            standardLayoutVisibility = 0;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.ratingText.setVisibility(ratingTextVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.sheetLayout, sheetBackground);
            this.ambassadorLayout.setVisibility(ambassadorLayoutVisibility);
            this.standardLayout.setVisibility(standardLayoutVisibility);
        }
        // The secondary link text depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextView secondaryLink = this.secondaryLink;
            UiUtils.setTextFromResource(secondaryLink, R.string.evaluate_app_low_rating_secondary_button_link, secondaryLink);
        }
    }
}
