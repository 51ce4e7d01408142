/*
 * Drives a two-step vehicle-selling intro screen from a Vehicle and a seller-mode flag, and passes
 * the vehicle on to an included header binding. The setters store a value, mark bit 2 (vehicle) or
 * bit 4 (seller mode), and request a rebind; invalidateAll marks bit 8, which covers both and also
 * resets the header. executeBindings uses seller mode to pick the icon, title, subtitle, button
 * text and step label. It then pushes the header's values and runs the header's own bindings in
 * the same pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class VehicleSellIntroBinding extends VehicleSellIntroBindingBase {
    /**
     * Declares the header_vehicle layout as included under the view in slot 1, placed in slot 7 of
     * the 12-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"header_vehicle"}, new int[]{7}, new int[]{R.layout.header_vehicle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 8);
        sViewsWithIds.put(R.id.holder, 9);
        sViewsWithIds.put(R.id.submit, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    public VehicleSellIntroBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The base class receives the app bar, root, loading view, container, submit view and included
     * header from their slots, and this class keeps slots 2 to 6. setContainedBinding registers
     * the header as a child of this binding before invalidateAll schedules the first pass.
     */
    private VehicleSellIntroBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (CustomAppBarHelp) bindings[8], (RelativeLayout) bindings[0],
                (LoadingView) bindings[11], (ConstraintLayout) bindings[1], (LinearLayout) bindings[10],
                (VehicleBinding) bindings[7]);

        // Configuração inicial

        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        this.actionButton = (TextView) bindings[5];
        this.actionButton.setTag(null);
        this.stepLabel = (TextView) bindings[6];
        this.stepLabel.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView actionButton;
    public final TextView stepLabel;

    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (252 == variableId) {
            setVehicle((Vehicle) object);
            return true;
        }
        if (86 == variableId) {
            setSellerMode((Boolean) object);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long runtimeFlags;
        synchronized (this) {
            runtimeFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Vehicle vehicle = this.vehicle;
        Boolean sellerMode = this.sellerMode;
        // Bits 4 or 8 mean seller mode must be re-evaluated.
        long modeFlags = runtimeFlags & 0xcL;
        String subtitleText = null;
        boolean cond;
        Drawable iconDrawable;
        String stepLabelText;
        String titleText;
        String actionText;
        if (modeFlags != 0L) {
            // A null flag unboxes to false, so an unset seller mode shows the first step.
            cond = ViewDataBinding.safeUnbox(sellerMode);
            if (modeFlags != 0L) {
                // The bits for the false branch include 0x1000, and this is the only place that
                // sets it, so it is the only way the valuation intro text below gets loaded.
                runtimeFlags |= cond ? 10912L : 5456L;
            }
            iconDrawable = AppCompatResources.getDrawable(this.icon.getContext(), cond ? R.drawable.ic_upload_gfx : R.drawable.ic_sell_gfx);
            // Example: seller mode true gives the upload graphic, Fotos do veículo, step 2 de 2
            // and the next-button string; false gives the sell graphic, Quero vender, step 1 de 2
            // and the start-button string.
            stepLabelText = cond ? "2 de 2" : "1 de 2";
            titleText = cond ? "Fotos do veículo" : "Quero vender";
            actionText = this.actionButton.getResources().getString(cond ? R.string.global_next : R.string.global_start_button_title);
        } else {
            cond = false;
            iconDrawable = null;
            stepLabelText = null;
            titleText = null;
            actionText = null;
        }
        String introText = (runtimeFlags & DIRTY_FLAG_CONFIG_VALUATION) != 0L
                ? AppUtils.getString("car_valuation_seller_intro") : null;
        long bindFlags = runtimeFlags & 0xcL;
        if (bindFlags != 0L) {
            // In seller mode the subtitle shows the upload string resource; otherwise it takes the
            // text fetched through AppUtils.getString, which is null unless 0x1000 was set.
            subtitleText = cond ? this.subtitle.getResources().getString(R.string.car_valuation_seller_upload) : introText;
        }

        // Binding de propriedades

        if (bindFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            TextViewBindingAdapter.setText(this.stepLabel, stepLabelText);
        }

        // Only a full refresh (bit 8) writes the fixed plate and enabled values into the header.
        if ((runtimeFlags & 8L) != 0L) {
            headerBinding.setPlate("VIEW");
            headerBinding.setEnabled(true);
        }

        // Bits 2 or 8 pass the current vehicle, which may be null, to the header.
        if ((runtimeFlags & 0xaL) != 0L) {
            headerBinding.setVehicle(vehicle);
        }

        // Executa bindings de VehicleBinding
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included header, is observed here; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVehicle((VehicleBinding) object, fieldId);
    }

    @Override
    public final void setSellerMode(Boolean sellerMode) {
        this.sellerMode = sellerMode;
        synchronized (this) {
            dirtyFlags |= DIRTY_FLAG_SELLER_MODE;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            dirtyFlags |= DIRTY_FLAG_VEHICLE;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Setting the bits to 8 replaces any earlier ones, and the header is invalidated as well
        // so its own views are rebound.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this screen.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycle) {
        super.setLifecycleOwner(lifecycle);
        // The header gets the same lifecycle owner, so its observers follow this screen.
        headerBinding.setLifecycleOwner(lifecycle);
    }

    /**
     * A header change with field id 0 marks bit 1 and returns true; other field ids are ignored.
     */
    private boolean onChangeVehicle(final VehicleBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    // Flags de dados alterados
    private static final long DIRTY_FLAG_CONFIG_VALUATION = 0x00001000L;
    /**
     * Set by setVehicle; bit 2 or bit 8 pushes the vehicle to the header.
     */
    private static final long DIRTY_FLAG_VEHICLE = 0x00000002L;
    private static final long DIRTY_FLAG_SELLER_MODE = 0x00000004L;
}
