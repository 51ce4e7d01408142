/*
 * Binds a share sheet whose close button, link text, share buttons and content layout are held by
 * ShareSheetBaseBinding. It binds no variables, so a binding pass only clears mDirtyFlags.
 * invalidateAll sets bit 0x1 and requests a rebind, and hasPendingBindings reports true until that
 * pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class ShareSheetBinding extends ShareSheetBaseBinding  {

    /**
     * Maps each share-sheet view id to a slot index, from 1 to 9 in the order listed.
     */
    public static final SparseIntArray shareViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        shareViewIds.put(R.id.linear_content, 1);
        shareViewIds.put(R.id.share_box, 2);
        shareViewIds.put(R.id.link_url, 3);
        shareViewIds.put(R.id.share_button, 4);
        shareViewIds.put(R.id.share_buttons_title, 5);
        shareViewIds.put(R.id.whatsapp_button, 6);
        shareViewIds.put(R.id.facebook_button, 7);
        shareViewIds.put(R.id.twitter_button, 8);
        shareViewIds.put(R.id.close_button, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, since nothing in executeBindings
        // reads a variable.
        return true;
    }

    /**
     * Passes the nine views to the base class unchanged and in the same order as its own
     * parameters.
     */
    public ShareSheetBinding (DataBindingComponent bindingComponent, View root,
                     ImageView closeButton, LinearLayout facebookButton, RelativeLayout linearContent, TextView linkUrl, ImageView shareButton, TextView shareButtonsTitle, LinearLayout shareBox, LinearLayout twitterButton, LinearLayout whatsappButton) {
        super(bindingComponent, root, closeButton, facebookButton, linearContent, linkUrl, shareButton, shareButtonsTitle, shareBox, twitterButton, whatsappButton);
    }
}
