/*
 * Binds a fueling status string to a status icon and an overlay container. The string is stored
 * only through setVariable with id 243, which sets dirty bit 0x1, while invalidateAll sets 0x2.
 * When either bit is set, executeBindings works out whether the status is ERROR or READY. From
 * that it picks the second icon's drawable and the visibilities of secondIcon and mboundView1.
 */
package app.databinding;

import br.com.jalravo.bhz.R;

public final class FuelingStatusBindingImpl extends ThreeIconBinding {

    public static final android.util.SparseIntArray viewIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public final android.widget.RelativeLayout mboundView1;

    public FuelingStatusBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills 6 slots, and the views with ids liquid, background and foreground
        // reach slots 3, 4 and 5 through viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FuelingStatusBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] bindings) {

        super(bindingComponent, root, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5]);
        final android.widget.LinearLayout liquid = (android.widget.LinearLayout) bindings[3];
        this.secondIcon.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a status set during this pass triggers
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String status = this.status;
        boolean statusIsError = false;
        boolean statusIsReady = false;
        android.graphics.drawable.Drawable statusDrawableSecondIconAndroidDrawableIcFuelExclamationStatusDrawableSecondIconAndroidDrawableIcFuelingPayment = null;
        int statusIsErrorOverlayViewAndroidViewGONESecondIconAndroidViewGONESecondIconAndroidViewVISIBLE = 0;

        int statusIsReadyOverlayViewAndroidViewVISIBLESecondIconAndroidViewVISIBLESecondIconAndroidViewGONEOverlayViewAndroidViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (status != null) {
                // Only the exact string ERROR counts as an error; a null status leaves the flag
                // false.
                statusIsError = status.equals("ERROR");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsError) {
                    dirtyFlags |= 0x2a0L;
                }
                else {
                    // The not-error branch sets bit 0x10, which is what lets the READY check below
                    // run; an error status skips that check.
                    dirtyFlags |= 0x150L;
                }
            }
            // ERROR selects the exclamation drawable and hides mboundView1; any other status shows
            // the payment drawable and shows mboundView1.
            statusDrawableSecondIconAndroidDrawableIcFuelExclamationStatusDrawableSecondIconAndroidDrawableIcFuelingPayment = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondIcon.getContext(), statusIsError ? R.drawable.ic_fuel_exclamation : R.drawable.ic_fueling_payment);
            statusIsErrorOverlayViewAndroidViewGONESecondIconAndroidViewGONESecondIconAndroidViewVISIBLE = statusIsError ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            if (status != null) {

                statusIsReady = status.equals("READY");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            if (statusIsError) {
                // An error also counts as ready here, so secondIcon is shown for both ERROR and
                // READY. For example, READY gives a VISIBLE payment icon and a VISIBLE
                // mboundView1; null or "PENDING" gives a GONE secondIcon and a VISIBLE
                // mboundView1; ERROR gives a VISIBLE exclamation icon and a GONE mboundView1.
                statusIsReady = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsReady) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            statusIsReadyOverlayViewAndroidViewVISIBLESecondIconAndroidViewVISIBLESecondIconAndroidViewGONEOverlayViewAndroidViewGONE = statusIsReady ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondIcon, statusDrawableSecondIconAndroidDrawableIcFuelExclamationStatusDrawableSecondIconAndroidDrawableIcFuelingPayment);
            this.secondIcon.setVisibility(statusIsReadyOverlayViewAndroidViewVISIBLESecondIconAndroidViewVISIBLESecondIconAndroidViewGONEOverlayViewAndroidViewGONE);
            this.mboundView1.setVisibility(statusIsErrorOverlayViewAndroidViewGONESecondIconAndroidViewGONESecondIconAndroidViewVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, Object variable) {

        // Assigns the field directly rather than through a setter; a non-String value throws
        // ClassCastException, and any other id returns false.
        if (243 == variableId) {

            this.status = (java.lang.String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(243);
            super.requestRebind();
            return true;
        }

        return false;
    }
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.liquid, 3);
        viewIds.put(R.id.background, 4);
        viewIds.put(R.id.foreground, 5);
    }
}
