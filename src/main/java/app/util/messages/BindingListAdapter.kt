/*
 * A RecyclerView adapter shared by several screens, each of which picks its item layout through
 * its own constructor. bindItem first sets the screen-specific selection or state on the item
 * binding, read from source, and then lets the base class bind the item. The part-review list also
 * writes back to its sheet: while binding, a selected item can become the sheet's selectedReview.
 */
package app.util.messages

import app.databinding.CarPartReviewBaseBinding
import app.databinding.FuelBinding
import app.databinding.ItemAutoRechargeValueBinding
import app.databinding.ItemFuelSubTypeBinding
import app.databinding.SelectableLabelBinding
import app.databinding.TaxDebitInfoBinding2
import app.databinding.VehicleItemBindingBase
import android.content.Context
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeOptionsActivity
import br.com.dormerix.zonaazul.view.TicketListView
import br.com.jalravo.bhz.R
import adapters.BindingRecyclerAdapter
import adapters.BindingViewHolder
import app.sheet.AddressFormSheet
import app.sheet.MaintenanceDetailSheet
import app.sheet.FuelTypeSheet

/**
 * One adapter serves several lists. The constructor fixes viewType and source, and
 * bindItem casts both by viewType, so each source type must come in through its own
 * constructor.
 */
class BindingListAdapter : BindingRecyclerAdapter {
    /**
     * The screen that owns the list. It is typed as KeyEvent.Callback, a type that every
     * constructor argument shares, and bindItem casts it back.
     */
    val source: KeyEvent.Callback
    /**
     * Set by the same constructor as source, which keeps each cast in bindItem matched to the
     * source type.
     */
    val viewType: Int
    /**
     * Every branch sets its extra variables before the base bindItem call at the end, so those
     * values are in place when the item itself is bound.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The vehicle list binds the sheet's selectedVehicleId into every row.
        if (viewType == VIEW_TYPE_ID_10) {
            val source = source as VehicleBottomSheet
            val binding = (holder as BindingViewHolder<*>).binding as VehicleItemBindingBase
            binding.setVariable(196, source.selectedVehicleId)
        } else if (viewType == VIEW_TYPE_PART_REVIEW) {
            val source = source as MaintenanceDetailSheet
            val holder = holder as BindingViewHolder<*>
            val binding = holder.binding as CarPartReviewBaseBinding
            // The base bind runs first here, so binding.review is read only after the base class
            // has bound this position.
            super.bindItem(holder, position)
            val item = binding.review
            // Binding has a side effect: a selected item becomes source.selectedReview in edit or
            // select mode, and that new value is what the next lines bind.
            if (item != null && item.selected == true) {
                if (source.editMode || source.selectMode) {
                    source.selectedReview = item
                }
            }
            // Odometer, selection and edit mode are set after the possible update above, for every
            // item in this list.
            binding.setVariable(149, source.odometer)
            binding.setVariable(196, source.selectedReview)
            binding.setVariable(55, source.editMode)
        } else if (viewType == VIEW_TYPE_FUEL_PILL) {
            val source = source as FuelTypeSheet
            val binding = (holder as BindingViewHolder<*>).binding as FuelBinding
            binding.setVariable(196, source.selectedFuelType)
        } else if (viewType == VIEW_TYPE_TICKET) {
            // Only the last row is marked selected. Example: with ticketCount 3, position 2 is
            // selected, and positions 0 and 1 are not.
            val ticketView = source as TicketListView
            ((holder as BindingViewHolder<*>).binding as TaxDebitInfoBinding2).setSelected(position == ticketView.ticketCount - 1)
        } else if (viewType == VIEW_TYPE_FUEL_SUBTYPE) {
            ((holder as BindingViewHolder<*>).binding as ItemFuelSubTypeBinding).setVariable(196, (source as FuelControlSubTypeActivity).selectedType)
        } else if (viewType == VIEW_TYPE_AUTO_RECHARGE) {
            ((holder as BindingViewHolder<*>).binding as ItemAutoRechargeValueBinding).setVariable(196, (source as ZalreLorAutoRechargeOptionsActivity).selectedOption)
        } else if (viewType == VIEW_TYPE_STATE) {
            ((holder as BindingViewHolder<*>).binding as SelectableLabelBinding).setVariable(196, (source as AddressFormSheet).state)
        }
        super.bindItem(holder, position)
    }

    /**
     * Each constructor pairs a layout and a variable id for the base class with one source type.
     * Constructors that take ids pass them on; the rest pass null.
     */
    constructor(activity: FuelControlSubTypeActivity) : super(activity, R.layout.item_fuel_sub_type, 79, null) {
        this.source = activity
        viewType = VIEW_TYPE_FUEL_SUBTYPE
    }

    constructor(context: Context, sheet: VehicleBottomSheet, ids: IntArray?) : super(context, R.layout.item_vehicle_select, 252, ids) {
        this.source = sheet
        viewType = VIEW_TYPE_ID_10
    }

    constructor(context: Context, list: MaintenanceDetailSheet, ids: IntArray?) : super(context, R.layout.item_parts_maintenance, 32, ids) {
        this.source = list
        viewType = VIEW_TYPE_PART_REVIEW
    }

    constructor(activity: ZalreLorAutoRechargeOptionsActivity, ids: IntArray?) : super(activity, R.layout.item_auto_recharge_value, 20, ids) {
        this.source = activity
        viewType = VIEW_TYPE_AUTO_RECHARGE
    }

    constructor(view: TicketListView, context: Context) : super(context, R.layout.item_ticket, 224, null) {
        this.source = view
        viewType = VIEW_TYPE_TICKET
    }

    constructor(context: Context, sheet: FuelTypeSheet) : super(context, R.layout.item_fuel_pill, 79, null) {
        this.source = sheet
        viewType = VIEW_TYPE_FUEL_PILL
    }

    constructor(sheet: AddressFormSheet, context: Context) : super(context, R.layout.item_states, 212, null) {
        this.source = sheet
        viewType = VIEW_TYPE_STATE
    }

    companion object {
        private const val VIEW_TYPE_ID_10: Int = 0
        private const val VIEW_TYPE_TICKET: Int = 1
        private const val VIEW_TYPE_AUTO_RECHARGE: Int = 2
        private const val VIEW_TYPE_FUEL_SUBTYPE: Int = 3
        private const val VIEW_TYPE_STATE: Int = 4
        private const val VIEW_TYPE_FUEL_PILL: Int = 5
        private const val VIEW_TYPE_PART_REVIEW: Int = 6
    }
}
