/*
 * Lets the user pick a FuelType from a two-column grid inside a bottom sheet. Each preparation
 * clears the current list and selection, shows a loading indicator and sends a new
 * FuelTypesRequest through d_2.b(). Results and errors arrive at the onEvent handlers, which act
 * only when the event's request equals pendingRequest. onStart and onDetachedFromWindow both call
 * n(this) on d_2.b(), the latter only when e(this) is true.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import adapters.FuelTypeAdapter

import decoration.SpacingItemDecoration

import clicks.ViewClickListener

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.SheetActionListener
import sheets.FuelTypeListener

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.DisplayUtils

import cg.d_2
import cg.j_2

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.events.FuelTypesEvent
import app.events.ErrorEvent
import events.FuelTypesRequest

import bindings.BottomSheetFuelTypeBinding

class FuelTypeBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetFuelTypeBinding
	val adapter: FuelTypeAdapter

	/**
	 * Holds the latest request sent. Both onEvent handlers compare each event's request to it with
	 * ==, so events tied to other requests are ignored.
	 */
	var pendingRequest: FuelTypesRequest? = null

	lateinit var listener: FuelTypeListener

	var fuelType: FuelType? = null

	/**
	 * Set to an empty list on each preparation and replaced by event.items when a matching
	 * FuelTypesEvent arrives.
	 */
	var items: ArrayList<Any>? = null

	init {
		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_fuel_type, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 11))
		bottomSheetBehavior.I(4)
		adapter = FuelTypeAdapter(context, this)
		binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
		binding.recyclerView.i(SpacingItemDecoration(DisplayUtils.dpToPx(5.0F).toInt(), DisplayUtils.dpToPx(5.0F).toInt(), 0, DisplayUtils.dpToPx(13.0F).toInt(), true))
		binding.recyclerView.adapter = adapter
		// Taps on grid items reach SheetActionListener, built here with 3.
		adapter.itemClickListener = SheetActionListener(this, 3)
		binding.button.setOnClickListener(ViewClickListener(this, 26))
	}

	override fun onStart() {
		super.onStart()
		d_2.b().n(this)
	}

	override fun prepareContent() {
		// Unlike the banner sheets, this calls super first and then clears the previous selection
		// and adapter items before reloading.
		super.prepareContent()
		items = ArrayList()
		adapter?.let {
			fuelType = null
			it.setItems(null)
		}
		// k(this) runs only when e(this) returns false, so preparing the sheet again does not
		// repeat it.
		if (!d_2.b().e(this)) {
			d_2.b().k(this)
		}
		binding.loading.show()
		// A new request object is made on every preparation and stored before being passed to f,
		// so any response to it can be matched in onEvent.
		pendingRequest = FuelTypesRequest()
		d_2.b().f(pendingRequest)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (d_2.b().e(this)) {
			d_2.b().n(this)
		}
	}

	// Only responses to this sheet's own request are handled
	@j_2
	fun onEvent(event: FuelTypesEvent) {
		if (event.request == pendingRequest) {
			// The list update runs on the main looper 300 ms later, whatever thread delivered the
			// event, and the loading indicator is hidden in the same step.
			Handler(Looper.getMainLooper()).postDelayed({
				binding.loading.hide()
				items = event.items
				adapter.setItems(items)
			}, 300)
		}
	}

	@j_2
	fun onEvent(event: ErrorEvent) {
		// Errors for other requests are ignored. On a match, loading hides right away, without the
		// delay used for results, and DialogUtils shows the error.
		if (event.request == pendingRequest) {
			binding.loading.hide()
			DialogUtils.showError(context, event, 1, null)
		}
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
