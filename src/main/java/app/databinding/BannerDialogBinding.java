/*
 * Binds a Banner model to a dialog layout: the title text view shows the banner's title, and the
 * message text view shows the banner's text parsed as HTML and is visible only when that text is
 * non-null. The constructors map the inflated views into an array, hand the id-only views to the
 * base class and keep the two bound text views here. setBanner or setVariable stores the banner,
 * marks a dirty bit and requests a rebind. executeBindings later reads and clears the dirty bits
 * under the lock and pushes the computed values to the views. Bit 1 means the banner changed and
 * bit 2 means a full invalidation.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.bhz.R;

public final class BannerDialogBinding extends BannerDialogBindingBase {

    /**
     * Maps each view id that has no binding expression to its slot in the array that mapBindings
     * fills, slots 3 to 7, after the root and the two bound text views in slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll replaces the value with the full-invalidation bit 2.
     */
    public long mDirtyFlags = -1L;

    public final TextView mMessage;

    public final TextView mTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 3);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 4);
        sViewsWithIds.put(R.id.dialog, 5);
        sViewsWithIds.put(R.id.no_button, 6);
        sViewsWithIds.put(R.id.yes_button, 7);
    }

    public BannerDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BannerDialogBinding(View root, DataBindingComponent bindingComponent, Object[] arr) {
        super(bindingComponent, root, (View) arr[3], (RelativeLayout) arr[4], (LinearLayout) arr[5], (AppCompatButton) arr[6], (AppCompatButton) arr[7]
        );
        ((CoordinatorLayout) arr[0]).setTag(null);
        this.mTitle = (TextView) arr[1];
        this.mTitle.setTag(null);
        this.mMessage = (TextView) arr[2];
        this.mMessage.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to push every value, since no setter has run yet.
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
            mDirtyFlags = 2;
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
        // Only variable id 14 is accepted; any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        if (14 == variableId) {
            setBanner((Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBanner(Banner banner) {
        this.banner = banner;
        synchronized (this) {
             mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the same lock means a setter racing on another thread
            // either lands in this snapshot or stays pending for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Banner banner = this.banner;
        int bannerTextVOGONE = 0;
        boolean bannerTextNull = false;
        android.text.Spanned androidxDatabindingViewDataBindingSafeUnboxBannerText = null;
        java.lang.String bannerText = null;
        java.lang.String bannerTitle = null;

        // Mask 3 covers both the banner bit and the invalidation bit, so either a new banner or a
        // full rebind recomputes all three view values.
        if ((dirtyFlags & 3) != 0) {
            if (banner != null) {
                // read banner.text
                bannerText = banner.getText();
                // read banner.title
                bannerTitle = banner.getTitle();
            }

            // read banner.text != null
            bannerTextNull = (bannerText) != (null);

            if((dirtyFlags & 3) != 0) {
                if(bannerTextNull) {
                    dirtyFlags |= 0x28L;
                }
                else {
                    dirtyFlags |= 0x14L;
                }
            }

            // read banner.text != null ? View.VISIBLE : View.GONE
            bannerTextVOGONE = ((bannerTextNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // A null banner or null text falls back to an empty string, so Html.fromHtml never gets
        // null; for example, a banner whose text is null yields empty message text with visibility
        // GONE.
        if ((dirtyFlags & 3) != 0) {
            // read Html.fromHtml(banner.text != null ? banner.text : "")
            androidxDatabindingViewDataBindingSafeUnboxBannerText = Html.fromHtml((bannerTextNull) ? (bannerText) : (""));
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, bannerTitle);
            TextViewBindingAdapter.setText(this.mMessage, androidxDatabindingViewDataBindingSafeUnboxBannerText);
            this.mMessage.setVisibility(bannerTextVOGONE);
        }
    }
}
