/*
 * Shows fuel types, fetched over the event bus, as a two-column grid of selectable pills inside a
 * bottom sheet. Each show() clears the list and the selection, registers for events and posts a
 * new request. Only replies tied to that request are handled: a success fills the grid and a
 * failure shows an error. Pill taps and the confirm button both pass the selection to listener,
 * which must be set before either happens.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import adapters.ItemClickListener
import app.databinding.BottomSheetFuelTypeBindingBase
import decoration.SpacingItemDecoration
import app.events.FuelTypesRequest
import app.events.InsuranceItemsEvent
import app.events.FuelTypesFailure
import callbacks.SheetStateCallback
import app.util.messages.BindingListAdapter
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FuelTypeSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : BaseBottomSheet(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<BottomSheetFuelTypeBindingBase>(LayoutInflater.from(context), R.layout.bottom_sheet_fuel_type, this, true)
  private val adapter: BindingListAdapter
  lateinit var listener : FuelTypeSheetListener
  var selectedFuelType : FuelType? = null
  var fuelTypes : ArrayList<FuelType>? = null
  var requestEvent : FuelTypesRequest? = null

  override fun hide() {
    super.hide()
    EventBus.getDefault().unregister(this)
  }

  override fun show() {
    super.show()
    fuelTypes = ArrayList()
    adapter?.also { selectedFuelType = null; it.setItems(null) }
    // EventBus throws when a subscriber registers twice, and show() can run again without a hide()
    // in between.
    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    binding.loadingView.show()
    // A new request object for each show lets the handlers below drop replies to earlier requests.
    requestEvent = FuelTypesRequest().also { EventBus.getDefault().post(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  @Subscribe
  fun onEvent(event: InsuranceItemsEvent) {
    // Replies for any other request, such as one from a previous show(), are ignored.
    if(event.request != requestEvent) return
    // Posting to the main looper runs the view updates on the UI thread, 300 ms after the reply
    // arrives.
    Handler(Looper.getMainLooper()).postDelayed({
      // The reply's items are copied into a new list, so later changes to the reply's list don't
      // reach the adapter.
      fuelTypes = ArrayList(event.items as List<FuelType>)
      adapter.setItems(fuelTypes)
      // Points selectedFuelType at the item in the new list that has the same identifier, so the
      // selection refers to an item of the current list.
      fuelTypes?.firstOrNull { it.identifier == selectedFuelType?.identifier }?.apply { selectedFuelType = this }
      adapter.notifyDataSetChanged()
      binding.loadingView.hide()
      // The layout shows the list and its Confirm button only while this flag is on.
      binding.setLoading(true)
      binding.executePendingBindings()
    }, 300)
  }

  @Subscribe
  fun onEvent(event: FuelTypesFailure) {
    if(event.request != requestEvent) return
    binding.loadingView.hide()
    ValidationUtils.showResultError(context, event, 1, null)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  init {
    block = binding.headerView
    dialog = binding.actionLayout
    block?.visibility = View.GONE
    bottomSheetBehavior = BottomSheetBehavior.from(binding.container)
    bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 9))
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    adapter = BindingListAdapter(context, this)
    binding.recyclerView.apply {
      layoutManager = GridLayoutManager(context, 2)
      addItemDecoration(SpacingItemDecoration(AppUtils.dpToPx(5f).toInt(), AppUtils.dpToPx(5f).toInt(), 0, AppUtils.dpToPx(13f).toInt(), true))
      adapter = this@FuelTypeSheet.adapter
    }
    // The pills read the selection from this sheet when bound, so a tap stores it and rebinds.
    adapter.itemClickListener = ItemClickListener { _, item, _ ->
      selectedFuelType = item as FuelType?
      adapter.notifyDataSetChanged()
      // Every tap reports the selection at once; the confirm button below reports it again after
      // hiding the sheet.
      listener.onFuelTypeSelected(selectedFuelType)
    }
    binding.actionButton.setOnClickListener { hide();listener.onFuelTypeSelected(selectedFuelType) }
  }
}
