/*
 * A confirmation sheet that binds a QuoteSheet to its layout and sends clicks on its content,
 * footer and confirm button to ActionClickListener with actions 0, 1 and 2. The content and footer
 * are wired at construction. Block, dialog, the confirm click and the data binding are set only
 * once setupViews() runs with a quote, and showDelayed() runs it 300 ms after showing.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CustomBottomSheetReceiptConfirmationBinding
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class QuoteSheetPresenter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : BottomSheetBase(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<CustomBottomSheetReceiptConfirmationBinding>(LayoutInflater.from(context), R.layout.custom_bottom_sheet_receipt_confirmation, this, true)
  var quote : QuoteSheet? = null
  var eventListener : Dismissible? = null
  init {
    binding.contentView.setOnClickListener(ActionClickListener(this,0))
    binding.footerLayout.setOnClickListener(ActionClickListener(this,1))
    activity = AppUtils.unwrapActivity(context)
    // keep the confirm button above the navigation bar
    binding.confirmButton.apply { layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = AppUtils.getNavigationBarHeight(activity) } }
  }

  fun setupViews() {
    // Without a quote nothing is wired, so the confirm button has no click listener.
    quote ?: return
    block = binding.contentView
    dialog = binding.footerLayout
    binding.confirmButton.setOnClickListener(ActionClickListener(this,2))
    updateState()
  }

  /** Binds the current quote to the sheet's views. */
  fun updateState() {
    binding.setQuoteSheet(quote)
  }

  override fun showDelayed() {
    super.showDelayed()
    // quote is read when the delayed call runs, so it can still be set right after showDelayed().
    Handler(Looper.getMainLooper()).postDelayed({
      setupViews()
    }, 300)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
