/*
 * Shows the buy-blocked layout as a bottom sheet that displays a Banner. Its block view, behavior
 * and button click are set up in init. Each time the base class prepares content, the current
 * banner is pushed into the binding first.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import clicks.ViewClickListener

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.BuyBlockedListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Banner

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetBuyBlockedBinding

class BuyBlockedBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetBuyBlockedBinding

	/**
	 * Must be assigned before anything reads it, because reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var listener: BuyBlockedListener

	var banner: Banner? = null

	init {

		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_buy_blocked, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 5))
		bottomSheetBehavior.I(4)
		binding.button.setOnClickListener(ViewClickListener(this, 23))
	}

	/**
	 * The banner is bound before super.prepareContent runs, so a null banner sets the binding's
	 * banner to null rather than keeping the one from an earlier showing.
	 */
	override fun prepareContent() {
		binding.setBanner(banner)
		super.prepareContent()
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
