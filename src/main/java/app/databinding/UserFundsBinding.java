/*
 * Binds a purchase app bar, using a single User variable to decide whether a rotating image and a
 * button container are shown. setUser stores the user and sets bit 0, invalidateAll sets bit 1,
 * and both request a rebind. When either bit is set, executeBindings copies and clears the flags,
 * then derives two visibilities. The button container is visible only when the user has a pending
 * order. The rotating image is visible only when the user's funds are non-null and report a
 * non-null lastKnownCads. A null user hides both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.jalravo.bhz.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class UserFundsBinding extends AppBarBuyBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        // The title id comes from an imported library's R class, not from the app's own R.
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 4);
        sViewsWithIds.put(R.id.buy_button, 5);
    }
    public final View buttonContainer;
    public final RotatingImageView rotatingImage;

    public UserFundsBinding(View root, DataBindingComponent bindingComponent) {
        // The count of 6 covers the root app bar, the rotating image, the button container and the
        // three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UserFundsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[0], (RelativeLayout) bindings[5], (TextView) bindings[4], (MaterialToolbar) bindings[3]);
        this.appBar.setTag(null);
        this.rotatingImage = (RotatingImageView) bindings[1];
        this.rotatingImage.setTag(null);
        this.buttonContainer = (View) bindings[2];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set both visibilities even before any user is
        // set. With a null user, both end up GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (248 == variableId) {
                setUser((User) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.mUser;
        long userDirty = dirtyFlags & 0x3L;
        boolean hasLastKnownCads = true;
        int rotatingImageVisibility = View.VISIBLE;
        boolean userNotNull;
        if (userDirty != 0) {
            userNotNull = user != null;
            if (userDirty != 0) {
                // A non-null user sets 0x20 and 0x80, which allow the pending-order and funds
                // lookups below. A null user sets 0x50 instead, so neither lookup runs.
                dirtyFlags |= userNotNull ? 0xa0L : 0x50L;
            }
        } else {
            userNotNull = false;
        }
        Integer noCads = null;
        boolean hasPendingOrder;
        // The pending order is read only on the non-null path, which is marked by 0x20.
        if ((dirtyFlags & 0x20L) != 0 && (user != null ? user.getPendingOrder() : null) != null) {
            hasPendingOrder = true;
        } else {
            hasPendingOrder = false;
        }
        Funds userFunds;
        boolean hasFunds;
        if ((dirtyFlags & 0x80L) != 0) {
            if (user != null) {
                userFunds = user.getFunds();
            } else {
                userFunds = null;
            }
            hasFunds = userFunds != null;
        } else {
            hasFunds = false;
            userFunds = null;
        }
        long visibilityDirty = dirtyFlags & 0x3L;
        int buttonContainerVisibility;
        if (visibilityDirty != 0) {
            if (!userNotNull) {
                // With a null user, both conditions are forced to false here, even if an earlier
                // block left a value.
                hasPendingOrder = false;
            }
            if (!userNotNull) {
                hasFunds = false;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= hasPendingOrder ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasFunds) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // For example, a user whose getPendingOrder returns non-null gives VISIBLE, and any
            // other case gives GONE.
            buttonContainerVisibility = hasPendingOrder ? View.VISIBLE : View.GONE;
        } else {
            buttonContainerVisibility = View.VISIBLE;
            hasFunds = false;
        }
        // 0x200 is set only when hasFunds is true, so the funds are fetched again here. userFunds
        // can otherwise be left null when this path is reached.
        if ((dirtyFlags & 0x200L) != 0) {
            if (user != null) {
                userFunds = user.getFunds();
            }
            if ((userFunds != null ? userFunds.getLastKnownCads() : noCads) == null) {
                hasLastKnownCads = false;
            }
        } else {
            hasLastKnownCads = false;
        }
        long cadsDirty = dirtyFlags & 0x3L;
        if (cadsDirty != 0) {
            if (!hasFunds) {
                hasLastKnownCads = false;
            }
            if (cadsDirty != 0) {
                dirtyFlags |= hasLastKnownCads ? 0x8L : 0x4L;
            }
            // For example, funds whose lastKnownCads is null, or a missing funds object, give
            // GONE. The VISIBLE default stays only when both are present.
            if (!hasLastKnownCads) {
                rotatingImageVisibility = View.GONE;
            }
        }

        // Both visibilities are written together under mask 0x3. When neither bit is set, the
        // defaults computed above are never applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rotatingImage.setVisibility(rotatingImageVisibility);
            this.buttonContainer.setVisibility(buttonContainerVisibility);
        }
    }
    // bit 0: user changed, bit 1: full rebind, higher bits: derived conditions
    public long mDirtyFlags = 0xffffffffffffffffL;
}
