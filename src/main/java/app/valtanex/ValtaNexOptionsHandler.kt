/*
 * Handles option taps and window insets for a ValtaNexOptionsActivity. A tap updates
 * selectedChoice and the selectedChoices answer list, then refreshes the adapter. In
 * single-selection mode, a tap also submits automatically after 300 ms. The insets handler keeps
 * composeSubmit above the keyboard or navigation bar.
 */
package app.valtanex

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ScrollView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ItemTypeformOptionBinding
import app.listener.ItemRemovedListener
import app.ui3.SharedUiState
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.typeform.ChoiceAnswerOption
import br.com.jalravo.typeform.FieldPropertyChoice

class ValtaNexOptionsHandler(val activity: ValtaNexOptionsActivity):
  ItemRemovedListener,
  OnApplyWindowInsetsListener {

  override fun onItemSelected(view: View, item: Any?, incrementState: Int) {
    val choice = item as FieldPropertyChoice?
    val position = incrementState
    val dataBinding = DataBindingUtil.getBinding<ItemTypeformOptionBinding>(view)
    activity.selectedChoice = choice
    if (activity.field?.properties?.allowMultipleSelection == true) {
      // the mode is read, but every mode shows the submit button here
      activity.field?.properties?.buttonVisibilityMode
      TypeformStore.showSubmitButton.value = true
      // The tapped choice must exist in choiceList by id. If it does not, nothing is added or
      // removed, but the row is still refreshed.
      val selectedChoice = activity.choiceList?.find {
        it.id == choice?.id
      }
      // selectedChoice is cleared and set again only when an option is added.
      activity.selectedChoice = null
      if (selectedChoice != null) {
        val option = ChoiceAnswerOption(
          choice?.ref,
          if (choice?.ref == null) choice?.label else null,
          null,
        )
        // A tap removes the option when its row is already checked or the selection is full. With
        // maxSelection 3 and three options stored, tapping a fourth adds nothing, because no
        // stored ref matches it. Matching is by ref only.
        if (dataBinding?.checkIcon?.visibility == View.VISIBLE || activity.selectedChoices.count() >= activity.maxSelection) {
          option.let { choiceAnswerOption ->
            activity.selectedChoices.firstOrNull { answerOption ->
              answerOption.ref == choiceAnswerOption.ref
            }
          }?.let { choiceAnswerOption ->
            activity.selectedChoices.remove(choiceAnswerOption)
          }
        } else {
          activity.selectedChoice = selectedChoice
          activity.selectedChoices.add(option)
        }
      }
      activity.adapter.notifyItemChanged(position)
    } else {
      // Single selection replaces the whole list, and notifyDataSetChanged also unchecks the
      // previously selected row.
      activity.selectedChoices.clear()
      activity.selectedChoices.add(
        ChoiceAnswerOption(
          choice?.ref,
          if (choice?.ref == null) choice?.label else null,
          null,
        )
      )
      activity.adapter.notifyDataSetChanged()
      // Submission waits 300 ms, presumably so the new check state is visible first.
      DelayUtils.runDelayed(activity, Runnable { activity.onSubmit() }, 300L, false)
    }
    // The comparison is case-sensitive. A null choice has a null id, which is not equal to
    // "other", so the interaction is still reported.
    if (!choice?.id.equals("other", false)) {
      activity.onViewInteraction(activity.binding.root)
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val hasKeyboard = insets.isVisible(WindowInsetsCompat.Type.ime())
    val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    SharedUiState.isProcessing.value = hasKeyboard
    if (hasKeyboard) {
      // The list scrolls down only when the keyboard appears; hiding it leaves the scroll position
      // unchanged.
      activity.binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }
    val currentLayoutParams: MarginLayoutParams = activity.binding.composeSubmit.getLayoutParams() as MarginLayoutParams
    // The margin is the keyboard inset while the keyboard is shown, and the navigation bar inset
    // otherwise.
    currentLayoutParams.bottomMargin = if (hasKeyboard) keyboard else navBar.bottom
    activity.binding.composeSubmit.setLayoutParams(currentLayoutParams)
    return insets
  }
}
