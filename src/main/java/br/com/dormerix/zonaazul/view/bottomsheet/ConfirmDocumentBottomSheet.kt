/*
 * Wraps the confirm-document layout in a bottom sheet with a Banner and confirm and cancel
 * buttons. Both buttons use ConfirmDocumentClickListener, built with 0 for confirm and 1 for
 * cancel. dismissType is set back to 2 each time content is prepared.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.ConfirmDocumentClickListener
import sheets.ConfirmDocumentListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Banner

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetConfirmDocumentBinding

class ConfirmDocumentBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetConfirmDocumentBinding
	/**
	 * Starts at 2 in init and is reset to 2 by prepareContent, so a value changed during one
	 * showing does not carry into the next.
	 */
	var dismissType: Int

	/**
	 * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
	 */
	lateinit var listener: ConfirmDocumentListener

	var banner: Banner? = null

	init {
		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_confirm_document, this, true)!!
		dismissType = 2
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 7))
		bottomSheetBehavior.I(4)
		binding.confirmButton.setOnClickListener(ConfirmDocumentClickListener(this, 0))
		binding.cancelButton.setOnClickListener(ConfirmDocumentClickListener(this, 1))
	}

	override fun prepareContent() {
		dismissType = 2
		// The banner is bound before super.prepareContent, so the base preparation sees the
		// binding already updated, including with null.
		binding.setBanner(banner)
		super.prepareContent()
	}
}
