/*
 * A bottom sheet where the user picks how often a car part is serviced from three choices: half,
 * the same, or one and a half times its current interval. show() derives the three intervals from
 * the review, places the snapping slider and highlights the matching label. Submitting writes the
 * chosen interval back into the review object and passes it to listener before the sheet hides.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.CarPartReviewBinding
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider

class ServiceEverySheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : BaseBottomSheet(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<CarPartReviewBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_maintenance_service_every, this, true)
  lateinit var listener : ServiceEverySheetListener
  var halfInterval = 0L
  var serviceInterval = 0L
  var extendedInterval = 0L
  var carPartReview : CarPartReview? = null
  var position : Int? = null

  override fun show() {
    // Without a review the sheet is not shown.
    val review = carPartReview ?: return
    binding.setReview(review)
    val servicedOn = carPartReview?.nextService
    carPartReview?.serviceEvery?.also {
      halfInterval = it / 2
      serviceInterval = it
      // For example, serviceEvery 10000 gives 5000, 10000 and 15000; integer division rounds the
      // half down, so 9999 gives 4999.
      extendedInterval = (it * 1.5f).toLong()
    } ?: run{
      halfInterval = 0
      serviceInterval = 0
      extendedInterval = 0
    }
    // slider positions: 0 = half, 50 = regular, 100 = extended interval
    val value = if(servicedOn == halfInterval) 0f else if(servicedOn == serviceInterval) 50f else if(servicedOn == extendedInterval) 100f else 50f
    binding.ratingSlider.value = value
    binding.minLabel.text = PriceFormatter.formatKm(halfInterval)
    // The label for the selected position is opaque and the other two are half transparent.
    binding.minLabel.alpha = if(value == 0f) 1.0f else 0.5f
    binding.titleText.text = PriceFormatter.formatKm(serviceInterval)
    binding.titleText.alpha = if(value == 50f) 1.0f else 0.5f
    binding.maxLabel.text = PriceFormatter.formatKm(extendedInterval)
    binding.maxLabel.alpha = if(value == 100f) 1.0f else 0.5f
    super.show()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  init {
    block = binding.ratingDivider
    dialog = binding.ratingContainer
    bottomSheetBehavior = BottomSheetBehavior.from(binding.sliderContainer)
    bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 11))
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    binding.submitButton.setOnClickListener { listener.onServiceEverySelected(
            when(binding.ratingSlider.value){
              // serviceEvery is set on the held review itself, and that same object is passed to
              // the listener.
              0f -> carPartReview?.apply { this.serviceEvery = halfInterval  }
              50f -> carPartReview?.apply { this.serviceEvery = serviceInterval  }
              100f -> carPartReview?.apply { this.serviceEvery = extendedInterval  }
              else -> carPartReview?.apply { this.serviceEvery = halfInterval  }
            }
              ); hide() }
    binding.ratingSlider.addOnChangeListener { layout, _, _ ->
      layout.apply {
        // Snaps any drag to one of the three stops. The ranges are checked in order, so 25 becomes
        // 0, 75 becomes 50 and 60 becomes 50. Setting value here fires the listener again with a
        // stop, which maps to itself.
        value = when(value){
          in 0f..25f -> 0f
          in 25f..75f -> 50f
          in 75f..100f -> 100f
          else -> 0f
        }
      }
    }
    binding.ratingSlider.addOnSliderTouchListener(object: Slider.OnSliderTouchListener{
      override fun onStartTrackingTouch(slider: Slider) {

      }

      override fun onStopTrackingTouch(slider: Slider) {
        binding.minLabel.alpha = if(slider.value == 0f) 1.0f else 0.5f
        binding.titleText.alpha = if(slider.value == 50f) 1.0f else 0.5f
        binding.maxLabel.alpha = if(slider.value == 100f) 1.0f else 0.5f
      }
    })
  }
}
