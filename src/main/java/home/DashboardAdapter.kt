package home

import adapters.BindingViewHolder
import app.databinding.BaseObjectBinding
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardImageLarge
import adapters.ItemClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.jalravo.bhz.R

/**
 * The feature cards of the home screen, in a two-column staggered grid. Each card's layout follows
 * its style (a card with a stack gets the stack layout); large cards span both columns. A card
 * click goes to [onItemClickListener] with the card's Dashboard and its index.
 */
class DashboardAdapter(private val context: Context) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    var items: List<Dashboard> = emptyList()
        private set

    var onItemClickListener: ItemClickListener? = null

    /** Shows [newItems]; null empties the grid. */
    fun submitItems(newItems: List<Dashboard>?) {
        items = newItems?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** The view type is the card's layout. */
    override fun getItemViewType(position: Int): Int {
        val dashboard = items[position]
        return when {
            dashboard.stack != null -> R.layout.item_feature_stack_large
            else -> when (dashboard.style) {
                "LARGE" -> R.layout.item_feature_large
                "LARGE_TAG" -> R.layout.item_feature_large_tag
                "JETPACK" -> R.layout.item_feature_jetpack
                "OUTLINED" -> R.layout.item_feature_outline_large
                "OUTLINED_COMPACT" -> R.layout.item_feature_outline
                else -> R.layout.item_feature
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewType, parent, false)
        val holder = BindingViewHolder(binding)
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(view, items[position], position)
            }
        }
        // The large image card is a compose view that takes its own taps; they go the same way.
        ((binding as? BaseObjectBinding)?.rootView as? DashboardImageLarge)?.setListener { dashboard ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(holder.itemView, dashboard, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val dashboard = items[position]
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            getItemViewType(position) != R.layout.item_feature && getItemViewType(position) != R.layout.item_feature_outline
        holder.binding.setVariable(VARIABLE_DASHBOARD, dashboard)
        holder.binding.executePendingBindings()
    }

    companion object {
        /** The binding variable of the card layouts that holds the Dashboard (see DashboardItemBinding). */
        const val VARIABLE_DASHBOARD = 48
    }
}
