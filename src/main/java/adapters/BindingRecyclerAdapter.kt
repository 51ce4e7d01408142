package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that inflates the data-binding layout [layoutRes] for each data row and sets the row's
 * item on the binding variable [variableId]. Header rows, footer rows and any [DateHeaderItem]
 * placed among the items use the layout and variable of that item instead. Adapter positions run
 * headers, then items, then footers.
 *
 * With [clickIds] only those child views of a data row take clicks; with null or none the whole
 * row does. Data-row clicks go to [itemClickListener], header clicks (and clicks on a
 * [DateHeaderItem] among the items) to [headerClickListener], footer clicks to
 * [footerClickListener].
 */
open class BindingRecyclerAdapter(
    @JvmField val context: Context,
    @JvmField val layoutRes: Int,
    @JvmField val variableId: Int,
    @JvmField val clickIds: IntArray?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single click id; 0 is no id, so the whole row takes clicks.
     */
    constructor(context: Context, layoutRes: Int, variableId: Int, clickId: Int) :
        this(context, layoutRes, variableId, if (clickId == 0) null else intArrayOf(clickId))

    /**
     * The list passed to [setItems] is kept, not copied, so a caller that changes its own list and
     * then notifies the adapter sees the change.
     */
    @JvmField var items: MutableList<Any?> = ArrayList()
    @JvmField val headerItems: MutableList<DateHeaderItem> = ArrayList()
    @JvmField val footerItems: MutableList<DateHeaderItem> = ArrayList()
    @JvmField var itemClickListener: ItemClickListener? = null
    @JvmField var headerClickListener: ItemRemovedListener? = null
    @JvmField var footerClickListener: ItemRemovedListener? = null

    val headerCount: Int
        get() = headerItems.size

    override fun getItemCount(): Int = headerItems.size + items.size + footerItems.size

    /**
     * The view type is the layout of the row, so rows of the same layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        val row = rowAt(position)
        return if (row is DateHeaderItem) row.layoutRes else layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemView(parent, viewType)

    /**
     * Data rows get their click listeners here, once per holder; rows of a [DateHeaderItem] get
     * theirs when bound, since their ids come with the item.
     */
    open fun createItemView(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), itemViewType, parent, false)
        val holder = BindingViewHolder(binding)
        if (itemViewType == layoutRes) {
            setClickTargets(holder, clickIds)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headers = headerItems.size
        when {
            position < headers -> bindHeaderItem(holder, headerItems[position])
            position < headers + items.size -> {
                val index = position - headers
                val item = items[index]
                if (item is DateHeaderItem) bindHeaderItem(holder, item) else bindItem(holder, index)
            }
            else -> bindHeaderItem(holder, footerItems[position - headers - items.size])
        }
    }

    /**
     * Binds the data row at [position] of [items]: the item first, then [updateFirstItem], then
     * [bindItemExtras].
     */
    open fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(holder, items[position])
        updateFirstItem(holder, position)
        bindItemExtras(holder, position)
    }

    open fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        (holder as BindingViewHolder<*>).binding.setVariable(variableId, item)
    }

    /**
     * Hook for subclasses that mark a row by its index, such as the first one; it sets nothing
     * here.
     */
    open fun updateFirstItem(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Runs last for a data row and applies the variables set so far at once.
     */
    open fun bindItemExtras(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).binding.executePendingBindings()
    }

    fun bindHeaderItem(holder: RecyclerView.ViewHolder, item: DateHeaderItem) {
        val binding = (holder as BindingViewHolder<*>).binding
        if (item.variableId != 0) {
            binding.setVariable(item.variableId, item.data)
        }
        setClickTargets(holder, item.clickIds)
        bindHeaderExtras(holder, item)
        binding.executePendingBindings()
    }

    /**
     * Hook for subclasses that bind more of a header, footer or in-list header row before its
     * pending bindings run; it sets nothing here.
     */
    open fun bindHeaderExtras(holder: RecyclerView.ViewHolder, item: DateHeaderItem) {
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(position: Int): T = items[position] as T

    /**
     * Keeps [newItems] as the item list when it can be changed; otherwise a copy is kept.
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(newItems: List<*>?) {
        items = when (newItems) {
            null -> ArrayList()
            is ArrayList<*> -> newItems as MutableList<Any?>
            else -> ArrayList(newItems)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: Any?) {
        items.add(item)
        notifyItemInserted(headerItems.size + items.size - 1)
    }

    fun addItems(newItems: Collection<*>?) {
        if (newItems.isNullOrEmpty()) return
        val start = headerItems.size + items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun removeItem(item: Any?) {
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(headerItems.size + index)
        }
    }

    /**
     * Redraws the row of the item at [position] of [items].
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(headerItems.size + position)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Empties headers, items and footers. A new item list is started, so a list given to
     * [setItems] by a caller is left as it was.
     */
    fun clear() {
        headerItems.clear()
        items = ArrayList()
        footerItems.clear()
        notifyDataSetChanged()
    }

    fun addHeader(item: DateHeaderItem) {
        headerItems.add(item)
        notifyItemInserted(headerItems.size - 1)
    }

    /**
     * Replaces any headers with [item].
     */
    fun setHeader(item: DateHeaderItem) {
        headerItems.clear()
        headerItems.add(item)
        notifyDataSetChanged()
    }

    fun removeHeaders() {
        val count = headerItems.size
        if (count == 0) return
        headerItems.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addFooter(item: DateHeaderItem) {
        footerItems.add(item)
        notifyItemInserted(itemCount - 1)
    }

    fun clearFooters() {
        val count = footerItems.size
        if (count == 0) return
        footerItems.clear()
        notifyItemRangeRemoved(headerItems.size + items.size, count)
    }

    private fun rowAt(position: Int): Any? {
        val headers = headerItems.size
        return when {
            position < headers -> headerItems[position]
            position < headers + items.size -> items[position - headers]
            else -> footerItems[position - headers - items.size]
        }
    }

    /**
     * Listens on the views with [ids] that the row has, or on the whole row when there are none.
     */
    private fun setClickTargets(holder: RecyclerView.ViewHolder, ids: IntArray?) {
        val listener = View.OnClickListener { view -> dispatchClick(view, holder) }
        if (ids == null || ids.isEmpty()) {
            holder.itemView.setOnClickListener(listener)
        } else {
            for (id in ids) {
                // Id 0 stands for the whole row, as in the single-id constructor.
                (if (id == 0) holder.itemView else holder.itemView.findViewById<View>(id))?.setOnClickListener(listener)
            }
        }
    }

    /**
     * Sends the click to the listener of the row's section, with the index within that section.
     * A holder no longer bound to a position is ignored.
     */
    fun dispatchClick(view: View, holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val headers = headerItems.size
        when {
            position < headers -> headerClickListener?.onItemRemoved(view, headerItems[position], position)
            position < headers + items.size -> {
                val index = position - headers
                val item = items[index]
                if (item is DateHeaderItem) {
                    headerClickListener?.onItemRemoved(view, item, index)
                } else {
                    itemClickListener?.onItemClick(view, item, index)
                }
            }
            else -> {
                val index = position - headers - items.size
                footerClickListener?.onItemRemoved(view, footerItems[index], index)
            }
        }
    }
}
