/*
 * Shows the document-format layout as a bottom sheet with a Banner and one button wired to
 * ViewClickListener. The banner is rebound each time content is prepared, ahead of the base
 * class's own preparation.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import clicks.ViewClickListener

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet
import sheets.DocumentFormatListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.Banner

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetDocumentFormatBinding

class DocumentFormatBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetDocumentFormatBinding

	/**
	 * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
	 */
	lateinit var listener: DocumentFormatListener

	var banner: Banner? = null

	init {
		val inflater = LayoutInflater.from(context)
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_document_format, this, true)!!
		block = binding.block
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 10))
		bottomSheetBehavior.I(4)
		binding.button.setOnClickListener(ViewClickListener(this, 25))
	}

	/**
	 * Because banner is written on every preparation, changing it between showings updates the
	 * next one, and setting it to null clears the binding's banner.
	 */
	override fun prepareContent() {
		binding.setBanner(banner)
		super.prepareContent()
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
