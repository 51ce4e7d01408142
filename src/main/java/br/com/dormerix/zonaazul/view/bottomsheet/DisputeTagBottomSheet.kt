/*
 * Hosts the dispute-tag view in a bottom sheet, with the view's confirm action routed to
 * SheetActionListener. Each time the base class prepares content, the view is reset first.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.SheetActionListener
import sheets.DisputeTagListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetDisputeTagBinding

class DisputeTagBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetDisputeTagBinding

	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var listener: DisputeTagListener

	init {
		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dispute_tag, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 9))
		bottomSheetBehavior.I(4)
		binding.disputeTagView.setConfirmListener(SheetActionListener(this, 2))
	}

	override fun prepareContent() {
		// Whatever state an earlier showing left in the dispute view is cleared before the base
		// class prepares the sheet.
		binding.disputeTagView.reset()
		super.prepareContent()
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
