/*
 * Builds a bottom sheet from the activation-warning layout and gives its block view and
 * bottom-sheet behavior to BaseBottomSheet. It wires its one button to ViewClickListener. Of the
 * sheets in these files, only this one makes its block view unclickable.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import clicks.ViewClickListener

import callbacks.SheetStateCallback

import sheets.BaseBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.R

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bindings.BottomSheetActivationWarningBinding

class ActivationWarningBottomSheet @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

	val binding: BottomSheetActivationWarningBinding

	init {
		val inflater = LayoutInflater.from(context)
		// The layout is attached to this view as it is inflated, and the !! makes construction
		// throw if no binding comes back.
		this.binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_activation_warning, this, true)!!
		block = binding.block
		setBlockClickable(false)
		// BottomSheetBehavior.from throws IllegalArgumentException unless binding.bottomSheet sits
		// in a CoordinatorLayout with a bottom-sheet behavior, so the layout has to provide one.
		setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet))
		bottomSheetBehavior.w(SheetStateCallback(this, 4))
		bottomSheetBehavior.I(4)
		binding.button.setOnClickListener(ViewClickListener(this, 21))
	}

	companion object {

		const val DEFAULT_PARAMS = 0
	}
}
