/*
 * Binds a plate string and a Vehicle onto a vehicle selection screen whose header is an included
 * header_vehicle layout, held as content. Setters mark bits in mDirtyFlags. executeBindings
 * snapshots and clears those bits, sets up the app bar and the header's starting state on a full
 * rebind, reloads the image when the plate changes, and forwards the vehicle to the header. It
 * then flushes the header's own pending bindings. Invalidation, the pending check and the
 * lifecycle owner are all passed on to content, so both bindings refresh together.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import bindings.TextBindings
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp
import br.com.jalravo.bhz.R
import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.imageview.ShapeableImageView

/**
 * The superclass takes its views straight from the mapped array, so these casts run before init;
 * slot 4 holds the header binding built from the include.
 */
class VehicleSelectorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>
) : SelectVehicleBinding(
    bindingComponent,
    root,
    bindings[1] as CustomAppBarHelp,
    bindings[5] as NestedScrollView,
    bindings[7] as LoadingView,
    bindings[6] as RecyclerView,
    bindings[8] as SelectVehicleBottomSheet,
    bindings[3] as ConstraintLayout,
    bindings[4] as VehicleBinding
) {
    // 1: included header changed, 2: plate, 4: vehicle, 8: rebind everything
    var mDirtyFlags: Long = -1

    /**
     * Loaded from the plate, with a placeholder drawable.
     */
    val vehicleImage: ShapeableImageView

    /**
     * Clears the lookup tags, attaches content as a contained binding, links this binding to root,
     * then schedules the first full pass.
     */
    init {
        this.appBar.setTag(null)
        val rootLayout = bindings[0] as RelativeLayout
        rootLayout.setTag(null)
        this.vehicleImage = bindings[2] as ShapeableImageView
        this.vehicleImage.setTag(null)
        this.root.setTag(null)
        setContainedBinding(this.content)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills 9 slots, using includedLayouts to inflate the header and viewIdMap to
     * place views found by id.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent, view, 9, includedLayouts, viewIdMap
        )
    )

    override fun setPlate(plate: String?) {
        this.mPlate = plate
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(110)
        super.requestRebind()
    }

    override fun setVehicle(vehicle: Vehicle?) {
        this.mVehicle = vehicle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(252)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val plate = this.mPlate
        val vehicle: Vehicle? = this.mVehicle
        // Runs only on a full rebind: the header starts with plate "DEFAULT" and as selected,
        // enabled and loading, and later vehicle changes reach it through setVehicle.
        if ((dirtyFlags and 8L) != 0L) {
            val appBar = this.appBar
            val drawable2 = AppCompatResources.getDrawable(appBar.getContext(), R.drawable.ic_toolbar_estapar)
            appBar.setIcon(drawable2)
            this.appBar.showButton("HELP")
            this.content.setPlate("DEFAULT")
            this.content.setSelected(true)
            this.content.setEnabled(true)
            this.content.setLoading(true)
        }
        // Mask 10 is the plate bit plus the full-rebind bit.
        if ((dirtyFlags and 10L) != 0L) {
            val drawable: Drawable? = AppCompatResources.getDrawable(vehicleImage.getContext(), R.drawable.estapar_dashboard_bg_placeholder)
            TextBindings.loadImage(this.vehicleImage, plate, drawable)
        }
        // Mask 12 is the vehicle bit plus the full-rebind bit.
        if ((dirtyFlags and 12L) != 0L) {
            this.content.setVehicle(vehicle)
        }
        // Runs on every pass, so pending header changes are applied even when no bit of this
        // binding was set.
        ViewDataBinding.executeBindingsOn(this.content)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the header also counts, because executeBindings flushes it.
        if (this.content.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        // The header is invalidated too, so a full pass here also redraws the included layout.
        this.content.invalidateAll()
        super.requestRebind()
    }

    /**
     * Local field 0 is the content binding. A fieldId of 0 sets bit 1, which makes
     * hasPendingBindings report true.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        // The only observed field is the included header binding
        obj as VehicleBinding?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The owner is passed to the header so that both bindings share it.
        this.content.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for any id other than 110 or 252.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        var handled: Boolean = true
        if (110 == variableId) {
            setPlate(obj as String?)
        } else if (252 != variableId) {
            handled = false
        } else {
            setVehicle(obj as Vehicle?)
        }
        return handled
    }

    /**
     * Layout tables shared by every instance: slot 3 holds the header_vehicle include, bound at
     * index 4, and views found by id fill slots 5 to 8.
     */
    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        private val viewIdMap: SparseIntArray

        init {
            val includedLayouts = ViewDataBinding.IncludedLayouts(9)
            includedLayouts.setIncludes(3, arrayOf("header_vehicle"), intArrayOf(4), intArrayOf(R.layout.header_vehicle))
            this.includedLayouts = includedLayouts
            val sparseIntArray = SparseIntArray()
            viewIdMap = sparseIntArray
            sparseIntArray.put(R.id.content_scroll, 5)
            sparseIntArray.put(R.id.recycler, 6)
            sparseIntArray.put(R.id.loading_view, 7)
            sparseIntArray.put(R.id.select_component, 8)
        }
    }
}
