/*
 * Routes several callbacks from a RegisterVehicleNumberBottomSheet back into that sheet: a state
 * picked from the list, a remote-config refresh, window-inset changes and edits in the masked
 * inputs. It keeps no state of its own, and every method reads and writes the sheet, so the
 * several instances the sheet creates all behave alike.
 */
package app.util.messages

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import br.com.dormerix.zonaazul.model.RequiresOwnersDocument
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import br.com.jalravo.bhz.R
import com.google.gson.Gson
import adapters.ItemClickListener

internal class RegisterCallbacks(private val sheet: RegisterVehicleNumberBottomSheet) : OnApplyWindowInsetsListener,
    Refreshable, MaskedInputCallback, ItemClickListener {
    override fun onItemClick(view: View, data: Any?, position: Int) {
        sheet.selectState(data as String?)
    }

    override fun refresh() {
        // When the per-state config is present, its list replaces the sheet's states. Document
        // visibility is recomputed before confirm enablement because confirm enablement reads the
        // document input's visibility. A null config or a null list leaves the sheet unchanged.
        AppUtils.getConfigJson("vehicle_configs_by_state")?.apply {
            val requiresOwnersDocument =
                Gson().fromJson(toString(), RequiresOwnersDocument::class.java)
            requiresOwnersDocument?.requiresOwnersDocument?.also {
                sheet.states = it
                sheet.updateDocumentVisibility()
                sheet.updateConfirmEnabled()

                Log.i("JSON>>", "vehicleConfigsByState: ${sheet.states}")
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // With the keyboard shown, the confirm row sits above the IME inset, the scroll view keeps
        // system-bar height plus 100 dp below it and scrolls to the end, and the confirm button
        // slides in and fades to full opacity over 200 ms. With the keyboard hidden, the row sits
        // above the system bars, the scroll margin is 0, and the button slides down by its own
        // height and fades out.
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val binding = sheet.binding
        val confirmHolder = binding.confirmHolder
        val scrollView = binding.scrollView

        (confirmHolder.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                bottomMargin = if (isKeyboardVisible) imeInsets.bottom else systemBarsInsets.bottom
                confirmHolder.layoutParams = this
            }

        val confirmButton = binding.confirmButton
        (scrollView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                bottomMargin = if (isKeyboardVisible) systemBarsInsets.bottom + AppUtils.dpToPx(100f).toInt() else 0
                scrollView.layoutParams = this
            }

        if (isKeyboardVisible) {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }

        confirmButton.animate()
            .translationY(if (isKeyboardVisible) 0f else confirmButton.height.toFloat())
            .alpha(if (isKeyboardVisible) 1f else 0f)
            .setDuration(200)
            .start()

        // The insets are returned exactly as received rather than consumed.
        return insets
    }

    override fun onValue(value: String?, fieldId: Int, extra: String?, flag: Boolean) {
        if (fieldId == R.id.input_document) {
            // More than 11 characters selects the longer mask with the slash group; for example,
            // 14 digits. Eleven or fewer, or null, keeps the shorter mask. setMask runs only when
            // a mask already exists and differs from the chosen one.
            val mask = if (value != null && value.length > 11) {
                "##.###.###/####-##"
            } else {
                "###.###.###-###"
            }

            sheet.documentInput.apply {
                if (getMask() != null && getMask() != mask) {
                    setMask(mask)
                }
            }
        }
        // This runs for every field, so edits in the number input also refresh the confirm button.
        sheet.updateConfirmEnabled()
    }
}
