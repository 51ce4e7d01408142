/*
 * Shows the confirmation layout as a bottom sheet that displays a Banner and has one button wired
 * to ViewClickListener. The current banner is written into the binding each time the base class
 * prepares content.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import clicks.ViewClickListener

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.ConfirmationListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Banner

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetConfirmationBinding

class ConfirmationBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetConfirmationBinding

	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var listener: ConfirmationListener

	var banner: Banner? = null

	init {

		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_confirmation, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 8))
		bottomSheetBehavior.I(4)
		binding.button.setOnClickListener(ViewClickListener(this, 24))
	}

	/**
	 * Binding happens before super.prepareContent, so a banner changed between showings appears on
	 * the next showing, and null clears it.
	 */
	override fun prepareContent() {
		binding.setBanner(banner)
		super.prepareContent()
	}
}
