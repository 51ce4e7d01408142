/*
 * A bottom sheet listing help items under a title, with an optional action button. Callers set
 * helpList, title and button before show(); the views are filled from them and the sheet is then
 * shown. Without helpList the sheet stays hidden. The action button always hides the sheet, and it
 * calls listener.onAction(0) only when button text was given.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.BindingRecyclerAdapter
import app.databinding.TwoTextBinding
import decoration.SpacingItemDecoration
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.HelpItem
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HelpListBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBottomSheet(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<TwoTextBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_help_list, this, true)
  lateinit var listener : HelpListSheetListener
  var helpList : List<HelpItem>? = null
  var title : String? = null
  var button : String? = null
  private val adapter = BindingRecyclerAdapter(context, R.layout.item_help, 97, null)
  var hasButton = false

  override fun show() {
    helpList ?: return
    binding.setSecondText(title)
    // Null or empty button text turns the action off, while the button still hides the sheet.
    hasButton = !(button.isNullOrEmpty())
    binding.setFirstText(button)
    adapter.setItems(helpList)
    // Views are filled before super.show() so the sheet opens with current content.
    super.show()
  }

  init {
    block = binding.divider
    dialog = binding.buttonRow
    bottomSheetBehavior = BottomSheetBehavior.from(binding.container)
    bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 10))
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    binding.actionButton.setOnClickListener { if(hasButton) listener.onAction(0); hide() }
    binding.itemList.apply {
      adapter = this@HelpListBottomSheet.adapter
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(SpacingItemDecoration(0,0,0,0, true))
      isNestedScrollingEnabled = false
    }

  }

}
