/*
 * Binds a Dashboard model into a dashboard row: the root image view gets its visibility and state,
 * the constraint layout gets a background and bottom padding, and an included badge binding
 * receives the same dashboard. setVariable and invalidateAll record bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and adds branch bits
 * as it decides each case. Bit 1 means a new model and bit 2 a full invalidate, so every view
 * update is gated on the mask 3.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardImageLarge;
import br.com.jalravo.bhz.R;

public final class DashboardItemBinding extends BaseObjectBinding {

    /**
     * Layout slot 2 includes badge_feature, and that binding lands in slot 3 of the four mapped
     * views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[]{"badge_feature"}, new int[]{3}, new int[]{R.layout.badge_feature});
    }

    public final ConstraintLayout rootLayout;
    public final DashboardBadgeBinding badgeFeature;
    /**
     * Bit 1 marks a new Dashboard and bit 2 a full invalidate; the higher bits are only set inside
     * executeBindings to record which branch was taken.
     */
    public long dirtyFlags;

    public DashboardItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private DashboardItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (DashboardImageLarge) views[1]);
        // The -1 is replaced when invalidateAll runs at the end of the constructor, which sets bit
        // 2 so the first pass binds everything.
        this.dirtyFlags = -1L;
        ((DashboardImageLarge) this.rootView).setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        RelativeLayout badgeContainer = (RelativeLayout) views[2];
        badgeContainer.setTag(null);
        this.badgeFeature = (DashboardBadgeBinding) views[3];
        this.setContainedBinding(this.badgeFeature);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and clearing the flags under the lock keeps any bit set meanwhile by another
        // thread for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Dashboard dashboard = (Dashboard) this.valueObject;
        String layoutType = null;
        boolean noBottomPadding = false;
        boolean hasLayout = false;
        boolean isImage = false;
        boolean hasVehicle = false;
        boolean isZonaAzul = false;
        int imageVisibility = 0;
        float verticalMargin = 0.0F;
        Drawable background = null;

        if ((dirty & 3L) != 0L) {
            noBottomPadding = DashboardDrawables.hasNoBottomPadding(dashboard);
            background = DashboardDrawables.getButtonBackground(this.getRoot().getContext(), dashboard);

            // Bit 16 means bottom padding is wanted, and it gates the vehicle and margin work
            // below.
            if ((dirty & 3L) != 0L) dirty |= noBottomPadding ? 32L : 16L;
            if (dashboard != null) layoutType = dashboard.getContentLayout();

            if (layoutType != null) hasLayout = true;
            if ((dirty & 3L) != 0L) dirty |= hasLayout ? 128L : 64L;
        }

        // Only the layout IMAGE makes the image view visible; any other layout, or a null one,
        // hides it with GONE.
        if ((dirty & 128L) != 0L && layoutType != null) isImage = layoutType.equals("IMAGE");

        if ((dirty & 16L) != 0L) {
            hasVehicle = AppUtils.hasVehicle(dashboard != null ? dashboard.getVehicle() : null);
            if ((dirty & 16L) != 0L) dirty |= hasVehicle ? 2048L : 1024L;
        }

        if ((dirty & 3L) != 0L) {
            if (!hasLayout) isImage = false;
            if ((dirty & 3L) != 0L) dirty |= isImage ? 8L : 4L;
            imageVisibility = isImage ? View.VISIBLE : 8;
        }

        // Runs only when a vehicle exists (bit 2048). layoutType is reused here to hold the
        // dashboard id, so the IMAGE check above must come before this.
        if ((dirty & 2048L) != 0L) {
            if (dashboard != null) layoutType = dashboard.getId();
            if (layoutType != null) isZonaAzul = layoutType.equals("ZONA_AZUL");
        }

        // 13dp for Zona Azul with a vehicle, 20dp otherwise; zero when the dashboard asks for no padding
        if ((dirty & 16L) != 0L) {
            if (!hasVehicle) isZonaAzul = false;
            if ((dirty & 16L) != 0L) dirty |= isZonaAzul ? 512L : 256L;
            Resources resources = this.rootLayout.getResources();
            verticalMargin = resources.getDimension(isZonaAzul ? R.dimen.dp_13 : R.dimen.dp_20);
        }

        if ((dirty & 3L) != 0L) {
            // noBottomPadding overrides both earlier values: a dashboard with a vehicle and the
            // ZONA_AZUL id but no bottom padding still ends at dp_0, because bit 16 was never set.
            verticalMargin = noBottomPadding ? this.rootLayout.getResources().getDimension(R.dimen.dp_0) : verticalMargin;
        }

        if ((dirty & 3L) != 0L) {
            ((DashboardImageLarge) this.rootView).setVisibility(imageVisibility);
            ((DashboardImageLarge) this.rootView).getDashboardState().setValue(dashboard);
            ViewBindingAdapter.setBackground(this.rootLayout, background);
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, verticalMargin);
            this.badgeFeature.setDashboard(dashboard);
        }

        // The badge binding is flushed on every pass, after setDashboard above has queued its
        // change.
        ViewDataBinding.executeBindingsOn(this.badgeFeature);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        // Pending work in the included badge also counts as pending for this row.
        return badgeFeature.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        this.badgeFeature.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 48 carries the Dashboard. Any other id returns false so the caller knows it
        // was not handled, and a value of another type fails the cast.
        if (48 == variableId) {
            this.valueObject = (Dashboard) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(48);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included badge use the same lifecycle.
        this.badgeFeature.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }
}
