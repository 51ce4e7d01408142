/*
 * A searchable bottom-sheet list of the choices of the current typeform field held in
 * TypeformStore. The constructor copies those choices once and hands them to a recycler adapter.
 * It also wires the search view, close button and row taps, and puts the sheet behavior in state 4
 * (collapsed). filter narrows the adapter's items from that stored copy on each query. A
 * main-looper Handler and a DelayedAction are created here for posting delayed work on the main
 * thread. setListener is the only way to set the result callback from outside, since its setter is
 * private.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.BindingRecyclerAdapter
import app.databinding.SearchListBinding
import decoration.SpacingItemDecoration
import app.search.SearchTextListener
import app.select.ItemSelectCallback
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.FieldPropertyChoice
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ChoiceListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BaseBottomSheet(context, attrs, style) {

    val binding: SearchListBinding
    val adapter: BindingRecyclerAdapter
    val searchHandler: Handler
    val searchRunnable: DelayedAction
    /**
     * This copy is taken once in init. filter always starts from this full list, so a shorter
     * query can widen the results again.
     */
    val choices: MutableList<FieldPropertyChoice>?

    /** False until the search field reports its first query, which is the initial empty one. */
    var queryReceived = false

    var selectedChoice: FieldPropertyChoice? = null
    /** Set when a row was tapped; the delayed action delivers the choice once and clears it. */
    var pendingSelection = false
    /**
     * Recomputed by each filter call. It is true when at least one choice is shown.
     */
    private var hasResults = false
    private var isLoading = false

    var listener : EntityResultCallback? = null
        private set

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_search_address, this, true)
        searchHandler = Handler(Looper.getMainLooper())
        searchRunnable = DelayedAction(this, 4)
        dialog = binding.dialog
        binding.subtitle = "Buscar..."
        binding.title = "Nenhum resultado\nencontrado!"
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 18))
        bottomSheetBehavior.setState(4)

        binding.closeButton.setOnClickListener(WarningClickListener(this, 8))

        binding.searchView.setListener(SearchTextListener(this))

        adapter = BindingRecyclerAdapter(context, R.layout.item_typeform_dropdown, 151, null)
        adapter.itemClickListener = ItemSelectCallback(this, 7)
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(this@ChoiceListView.context)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, resources.getDimension(R.dimen.search_map_item_spacing).toInt(), true))
            adapter = this@ChoiceListView.adapter
            // With nested scrolling off, the recycler does not send nested scroll events to
            // parents such as the bottom sheet behavior.
            isNestedScrollingEnabled = false
        }

        // Left null when the current field has no choices
        choices = TypeformStore.currentField?.properties?.choices?.let { ArrayList(it) }
        // The full copy is shown before any query arrives.
        adapter.setItems(choices)
    }

    fun setListener(listener: EntityResultCallback) {
        this.listener = listener
    }

    /**
     * Shows the choices whose label contains the text, ignoring case; a null or empty text shows
     * them all. The empty message shows while nothing matches.
     */
    fun filter(text: String?) {
        val all = choices
        // When choices is null, shown is null too. For the text "ab", the label "Cabo" matches but
        // "Ba" does not, and a choice with a null label never matches.
        val shown = if (text.isNullOrEmpty() || all == null) all
            else all.filter { it.label?.contains(text, true) == true }
        // A null list and an empty list both count as no results, which makes the empty message
        // visible.
        hasResults = !shown.isNullOrEmpty()
        binding.noResults.visibility = if (hasResults) android.view.View.GONE else android.view.View.VISIBLE
        adapter.setItems(shown)
    }

    fun hideKeyboard() {
        // Focus is cleared first. Then the input method manager hides the keyboard tied to this
        // view's window token.
        binding.searchView.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    companion object {
        const val defaultStyle = 0
    }
}
