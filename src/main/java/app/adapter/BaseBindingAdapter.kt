package app.adapter

import adapters.BindingRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

/**
 * Adapter that shows the rows of an inner [BindingRecyclerAdapter]: count, view types, holders and
 * binding are delegated to it, and its change notifications are passed on, so subclasses only add
 * their own extra rows.
 */
open class BaseBindingAdapter(adapter: BindingRecyclerAdapter?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var innerAdapter: BindingRecyclerAdapter? = adapter

    init {
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int = innerAdapter?.itemCount ?: 0

    override fun getItemViewType(position: Int): Int = innerAdapter!!.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        innerAdapter!!.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        innerAdapter!!.onBindViewHolder(holder, position)
    }

    /** Replaces the inner adapter's items. */
    fun setItems(items: List<*>?) {
        innerAdapter?.setItems(items)
    }

    /** Appends to the inner adapter's items. */
    fun addItems(items: Collection<*>?) {
        innerAdapter?.addItems(items)
    }

    /**
     * Inserts [items] into the inner adapter's items so that the first lands at adapter
     * [position] (counted with the inner adapter's header rows); a position past the end appends.
     */
    fun addItems(position: Int, items: Collection<*>?) {
        val inner = innerAdapter ?: return
        if (items.isNullOrEmpty()) return
        val index = (position - inner.headerCount).coerceIn(0, inner.items.size)
        inner.items.addAll(index, items)
        inner.notifyItemRangeInserted(inner.headerCount + index, items.size)
    }
}
