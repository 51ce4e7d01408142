/*
 * Wraps an inner binding adapter to show a paged history list with month header rows and a loading
 * footer. Item counts and view types come from the inner adapter. Items whose typeCel is 0 become
 * headers (type 998), and while footerVisible is set, one extra position past the end becomes the
 * footer (type 999). Binding a header writes the month name using the calendar of the host screen
 * that activityType selects. Binding the footer asks the loader for more data once, until
 * setFooterVisible is called again. Tapping a header opens receipt type selection for that month.
 */
package app.ui2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import adapters.BindingViewHolder
import adapters.BindingRecyclerAdapter
import app.adapter.FilterSelectListener
import app.adapter.RootHolder
import app.databinding.FuelingBinding
import br.com.dormerix.zonaazul.activity.HistoryActivity
import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.Sticky
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class HistoryAdapter : BaseBindingAdapter, View.OnClickListener {
    /**
     * footerVisible decides whether the count includes the footer; loadPending stops repeated
     * onLoadMore calls while the footer stays bound.
     */
    private val footerVisible: AtomicBoolean = AtomicBoolean(false)
    private val loadPending: AtomicBoolean = AtomicBoolean(false)
    var listener: HistoryListener? = null
    private var activity: Any? = null
    /**
     * 0 selects the history screen, 1 the suspended-account history screen, and any other value
     * the fuel control dashboard; onBindViewHolder casts activity to match, so the two must agree.
     */
    private var activityType = 0
    private val loader: FilterSelectListener
    private val context: BaseActivity
    private val loadingLayoutId: Int
    private val headerLayoutId: Int

    constructor(
        activity: HistoryActivity,
        context: HistoryActivity,
        adapter: BindingRecyclerAdapter,
        listener: HistoryListener,
    ) : super(adapter) {
        this.loadingLayoutId = R.layout.item_loading
        this.headerLayoutId = R.layout.header_history_date
        this.context = context
        // The history listener is also the load-more source.
        this.loader = listener
        this.activityType = 0
        this.activity = activity
    }

    constructor(
        context: BaseActivity,
        adapter: BindingRecyclerAdapter,
        loader: FilterSelectListener,
        activityType: Int,
    ) : super(adapter) {
        this.loadingLayoutId = R.layout.item_loading
        this.headerLayoutId = R.layout.header_history_date
        this.context = context
        this.loader = loader
        this.activityType = activityType
        this.activity = context
    }

    override fun getItemCount(): Int {
        // Example: 20 inner items with the footer visible gives 21, and position 20 is the footer.
        var items = innerAdapter!!.itemCount
        if (this.footerVisible.get()) {
            items++
        }
        return items
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the inner items is the footer. It is checked first because
        // getItem has no item there.
        if (position == innerAdapter!!.itemCount) {
            return 999
        } else {
            val mSticky = innerAdapter!!.getItem(position) as Sticky
            // typeCel 0 marks a date header row; null or any other value falls through to the base
            // adapter's view type.
            if (mSticky.typeCel != null && mSticky.typeCel == 0)
                return 998
            else
                return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.activityType) {
            0 -> {
                val historyActivity = activity as HistoryActivity
                // Headers set the screen's shared calendar to the item date to get the month
                // index, and PriceFormatter turns it into a label. A header with no date leaves
                // the month text the recycled view already had.
                if (getItemViewType(position) == 998) {
                    val history = innerAdapter!!.getItem(position) as History
                    if (history.date != null) {
                        historyActivity.calendar.time = history.date
                        holder.itemView.findViewById<TextView>(R.id.month)!!.text = PriceFormatter.getLocalizedLabel(historyActivity.calendar.get(Calendar.MONTH), 0)
                    }
                }
                bindSpecialItem(holder, position)
            }
            1 -> {
                val suspendedAccountHistoryActivity = activity as SuspendedAccountHistoryActivity
                if (getItemViewType(position) == 998) {
                    val history = innerAdapter!!.getItem(position) as History
                    if (history.date != null) {
                        // Unlike the history screen, this screen hides the receipt button on
                        // headers.
                        holder.itemView.findViewById<LinearLayout>(R.id.receipt_button)!!.visibility = View.GONE
                        val calendar = suspendedAccountHistoryActivity.calendar
                        calendar.time = history.date
                        holder.itemView.findViewById<TextView>(R.id.month)!!.text = PriceFormatter.getLocalizedLabel(calendar.get(Calendar.MONTH), 0)
                    }
                }
                bindSpecialItem(holder, position)
            }
            else -> {
                val fuelControlDashboardActivity = activity as FuelControlDashboardActivity
                if (getItemViewType(position) == 998) {
                    val fueling = innerAdapter!!.getItem(position) as Fueling
                    if (fueling.date != null) {
                        holder.itemView.findViewById<LinearLayout>(R.id.receipt_button)!!.visibility = View.GONE
                        val calendar = fuelControlDashboardActivity.currentCalendar
                        // Fueling dates go through parseIsoDate before the calendar can use them.
                        calendar.time = PriceFormatter.parseIsoDate(fueling.date)
                        holder.itemView.findViewById<TextView>(R.id.month)!!.text = PriceFormatter.getLocalizedLabel(calendar.get(Calendar.MONTH), 0)
                    }
                } else {
                    // For fueling rows, secondView is transparent at position 1 and firstView at
                    // the position equal to fuelingList's size; all other rows show both fully.
                    // Example: with 5 fuelings, row 5 hides firstView.
                    val binding = (holder as BindingViewHolder<*>).binding as FuelingBinding?
                    binding?.secondView?.alpha = if (position == 1) 0f else 1f
                    binding?.firstView?.alpha = if (fuelControlDashboardActivity.fuelingList != null &&
                        position == fuelControlDashboardActivity.fuelingList!!.size
                    ) {
                        0f
                    } else {
                        1f
                    }
                }
                bindSpecialItem(holder, position)
            }
        }
    }

    override fun onClick(view: View) {
        // Gets the tapped header's position from its view holder, or NO_POSITION when there is no
        // holder.
        val childViewHolder: RecyclerView.ViewHolder? = (view.parent as RecyclerView).getChildViewHolder(view)
        val position = childViewHolder?.layoutPosition ?: RecyclerView.NO_POSITION
        // Does nothing without a listener. Otherwise it opens receipt type selection with the
        // header date in milliseconds under request code 405, then applies the open transition.
        if (this.listener != null) {
            val history = innerAdapter!!.getItem(position) as History
            val activity = listener!!.activity
            Intent(activity, SelectTypeReceiptActivity::class.java).also { intent ->
                intent.putExtra("monthly_receipts", history.date.time)
                activity.startActivityForResult(intent, 405)
            }
            activity.applyOpenTransition()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Verificar se é o tipo especial (Footer)
        if (viewType == 999) {
            return RootHolder(
                DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    LayoutInflater.from(context),
                    loadingLayoutId,
                    parent,
                    false,
                ).root,
            )
        } else if (viewType == 998) {
            val root =
                DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    LayoutInflater.from(context),
                    headerLayoutId,
                    parent,
                    false,
                ).root
            val rootHolder = RootHolder(root)
            // Header rows register this adapter as their click listener, which is how onClick is
            // reached.
            root.setOnClickListener(this)
            return rootHolder
        }

        // Se não for os especiais, deixa o adapter interno decidir o layout
        return innerAdapter!!.onCreateViewHolder(parent, viewType)
    }

    fun bindSpecialItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The footer calls onLoadMore only when no load is pending. Headers were already filled in
        // by onBindViewHolder, and all other rows go to the base adapter.
        if (getItemViewType(position) == 999) {
            if (!loadPending.get()) {
                loadPending.set(true)
                loader.onLoadMore()
            }
        } else if (getItemViewType(position) != 998) {
            super.onBindViewHolder(holder, position)
        }
    }

    fun setFooterVisible(visible: Boolean) {
        // Clearing loadPending on every call lets the next footer bind request another page, even
        // when visibility does not change.
        this.loadPending.set(false)

        if (visible != this.footerVisible.get()) {
            this.footerVisible.set(visible)

            if (visible) {
                // After the flag is set, itemCount already counts the footer, so itemCount - 1 is
                // its position. When hiding, itemCount has already shrunk and equals the footer's
                // former position. Example: with 20 items, the footer is inserted at 20 and later
                // removed at 20.
                this.notifyItemInserted(itemCount - 1)
            } else {
                this.notifyItemRemoved(itemCount)
            }
        }
    }
}
