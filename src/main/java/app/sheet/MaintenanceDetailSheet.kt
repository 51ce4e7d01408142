/*
 * Bottom sheet for adding or viewing a maintenance revision, made of a month/year date, an
 * odometer reading and a list of car parts. The constructor inflates the layout and passes this
 * sheet to every listener it creates, so those listeners work on its public fields as shared
 * state. Callers set maintenanceItem, which is null or has no id for a new revision, and then call
 * refresh(). refresh() copies the item into the fields and views and shows the sheet, while
 * hideKeyboard and resetForm clear focus and error marks.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DateFieldBinding
import app.databinding2.MonthNames
import app.tag.cancel.TagCancelCallback
import decoration.SpacingItemDecoration
import app.ui2.EditorActionListener
import app.util.messages.BindingListAdapter
import app.util.messages.FormFocusChangeListener
import app.valtanex.TextChangeListener
import app.valtanex.ViewTouchListener
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.model.MaintenanceItem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LinkClickListener
import br.com.jalravo.bhz.R
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads

class MaintenanceDetailSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetBase(context, attrs, defStyleAttr) {

    val binding: DateFieldBinding
    /** Sheet that edits the service interval of one car part of the list. */
    val carPartSheet: ServiceEverySheet
    val adapter: BindingListAdapter

    var listener: MaintenanceDetailListener? = null
    var active = false
    /**
     * Set only by refresh(), and true only when maintenanceItem is non-null and has a non-null id.
     */
    var hasMaintenanceItem = false
    /**
     * refresh() copies this from the item only for an existing revision; for a new one it stays
     * null.
     */
    var odometer: Long? = null
    var items: List<CarPartReview>? = null
    /**
     * While an existing revision is shown this points at the same object as maintenanceItem;
     * otherwise it is null.
     */
    var editingItem: MaintenanceItem? = null
    var selectedReview: CarPartReview? = null
    var date: Date? = null
    var selectedItems: List<CarPartReview>? = null
    var maintenanceItem: MaintenanceItem? = null
    var fragmentManager: FragmentManager? = null
    // Edit and select mode let the parts list turn a row's own selected flag into selectedReview.
    var editMode = false
    var selectMode = false
    // While locked (detail mode) taps on the parts list are ignored.
    var locked = false
    // True while the dashboard is fetching this sheet's parts.
    var isLoading = false
    /** The sheet's views, under the name the maintenance dashboard uses. */
    val dateFieldBinding: DateFieldBinding
        get() = binding

    companion object {
        val defaultIndex = 0

        // Inserts a thousands separator into values of up to six digits; longer or empty input yields "0".
        @JvmStatic
        fun formatCode(sheet: MaintenanceDetailSheet, str: String): String {
            val len = str.length
            // The dot always leaves three digits after it: "1234" gives "1.234", "12345" gives
            // "12.345" and "123456" gives "123.456".
            return when (str.length) {
                1, 2, 3 -> str
                4 -> {
                    str.substring(0, 1) + "." + str.substring(1, len)
                }
                5 -> {
                    str.substring(0, 2) + "." + str.substring(2, len)
                }
                6 -> {
                    str.substring(0, 3) + "." + str.substring(3, len)
                }
                else -> "0"
            }
        }
    }

    init {
        // This must run first in init, because every later step reads its views from this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_maintenance_select_parts, this, true)
        setBlock(binding.block)
        setDialog(binding.dialog)
        binding.header.setOnTouchListener(ViewTouchListener(this, 13))
        carPartSheet = ServiceEverySheet(context)
        // One interval sheet is created per detail sheet and reused for every part, and its
        // listener wraps this sheet.
        carPartSheet.listener = TagCancelCallback(this)
        // The row (id 0) picks or drops the part; its detail link opens the part's interval sheet.
        val list: IntArray = intArrayOf(0, R.id.detail)

        adapter = BindingListAdapter(context, this, list)
        binding.partsList.setAdapter(adapter)
        binding.partsList.setLayoutManager(LinearLayoutManager(context))
        binding.partsList.addItemDecoration(SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(10f).toInt(), true))
        binding.partsList.setNestedScrollingEnabled(false)
        // Row clicks and, at the end of init, the header's window insets are handled by
        // CarPartReviewListener, as two separate instances.
        adapter.itemClickListener = CarPartReviewListener(this)
        binding.odometerInput.addTextChangedListener(TextChangeListener(this, 4))
        binding.odometerInput.setOnFocusChangeListener(FormFocusChangeListener(this, context, 1))
        binding.odometerInput.setOnEditorActionListener(EditorActionListener(this, 3))
        // Each button gets a MaintenanceDetailClickListener on this sheet with its own kind
        // number, so one class dispatches them all.
        binding.addButton.setOnClickListener(MaintenanceDetailClickListener(this, 2))
        binding.block.setOnClickListener(MaintenanceDetailClickListener(this, 3))
        binding.closeButton.setOnClickListener(MaintenanceDetailClickListener(this, 4))
        binding.editButton.setOnClickListener(MaintenanceDetailClickListener(this, 5))
        binding.actionButton.setOnClickListener(MaintenanceDetailClickListener(this, 0))
        binding.dateButton.setOnClickListener(LinkClickListener(11, this, context))
        binding.secondaryButton.setOnClickListener(MaintenanceDetailClickListener(this, 1))
        ViewCompat.setOnApplyWindowInsetsListener(binding.header, CarPartReviewListener(this))
    }

    /**
     * Rebuilds the sheet from maintenanceItem and shows it. An existing revision gets the title
     * "Detalhes da revisão", a locked odometer field, and visible edit button and details group. A
     * new revision gets "Adicionar revisão", and the add button is the only one of those three
     * controls shown.
     */
    fun refresh() {
        selectedReview = null
        val item: MaintenanceItem? = maintenanceItem
        val existing: Boolean = item != null && item.id != null
        hasMaintenanceItem = existing

        binding.titleText.setText(if (existing) "Detalhes da revisão" else "Adicionar revisão")
        // Selection, odometer and editing item are cleared first, so a new revision never keeps
        // values from the item shown before it.
        selectedItems = null
        odometer = null
        editingItem = null
        if (hasMaintenanceItem) {
            val current = maintenanceItem
            editingItem = current
            selectedItems = current?.items
            odometer = maintenanceItem?.odometer
        }
        val date0: Date? = maintenanceItem?.date
        this.date = date0
        // Placeholder and date container are opposites. With a date the container is visible (0)
        // and the placeholder gone (8), and without one it is the reverse.
        binding.datePlaceholder.setVisibility(if (date0 != null) 8 else 0)
        binding.dateContainer.setVisibility(if (date != null) 0 else 8)
        if (date != null) {
            val instance = Calendar.getInstance()

            val result = date!!
            instance.setTime(result)
            val year: Int = instance.get(1)
            // Calendar.MONTH is zero-based and is used directly as the index into
            // MonthNames.names, so that list needs twelve entries in Calendar order. The text is
            // the month name, a slash and the year.
            val month: Int = instance.get(2)
            val sb = StringBuilder()
            sb.append(MonthNames.names.get(month))
            sb.append("/")
            sb.append(year)
            binding.dateText.setText(sb.toString())
        }
        // The input shows the item's odometer even for a new revision that carries one, while the
        // odometer field above stays null in that case.
        binding.odometerInput.setText(maintenanceItem?.odometer?.toString())
        binding.odometerInput.setEnabled(!hasMaintenanceItem)
        items = maintenanceItem?.items
        adapter.setItems(items)
        binding.actionButton.visibility = 8
        binding.editButton.visibility = if (hasMaintenanceItem) 0 else 8
        binding.addButton.visibility = if (hasMaintenanceItem) 8 else 0
        binding.detailsGroup.visibility = if (hasMaintenanceItem) 0 else 8
        show()
        val navigationBarHeight: Int = AppUtils.getNavigationBarHeight(activity)
        // Padding is applied after show(). With a 48 px navigation bar, the content gets 48 px at
        // the bottom and the list gets 48 px plus 100 dp converted to pixels.
        binding.contentLayout.setPadding(0, 0, 0, navigationBarHeight)
        binding.partsList.setPadding(0, 0, 0, navigationBarHeight + AppUtils.dpToPx(100f).toInt())
    }

    /**
     * Focus is cleared before the soft keyboard is hidden through the root view's window token.
     */
    fun hideKeyboard() {
        binding.odometerInput.clearFocus()
        val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Clears what a previous attempt left on the form: the error marks on the date and odometer
     * underlines and the open keyboard.
     */
    fun resetForm() {
        val lineColor = context.getColor(R.color.line)
        binding.dateUnderline.setBackgroundColor(lineColor)
        binding.odometerUnderline.setBackgroundColor(lineColor)
        hideKeyboard()
    }
}
