/*
 * Shows a cancel-tag view for a given Vehicle in a bottom sheet. Its slide-to-confirm control
 * reports through SheetActionListener. prepareContent refreshes the view with the vehicle before
 * the base class prepares the sheet.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.SheetActionListener
import sheets.CancelTagListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Vehicle

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetCancelTagBinding

class CancelTagBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetCancelTagBinding

	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var listener: CancelTagListener

	var vehicle: Vehicle? = null

	init {
		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_cancel_tag, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 6))
		bottomSheetBehavior.I(4)
		binding.cancelTagView.slideConfirm.setConfirmListener(SheetActionListener(this, 1))
	}

	/**
	 * When vehicle is null, setVehicle is skipped and the view keeps the vehicle it last showed.
	 * For example, showing the sheet for car A, then setting vehicle to null and showing it again,
	 * still shows A.
	 */
	override fun prepareContent() {
		vehicle?.let { binding.cancelTagView.setVehicle(it) }
		super.prepareContent()
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
