package adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the data binding of one inflated row; the row view is the binding's root.
 */
open class BindingViewHolder<T : ViewDataBinding>(@JvmField val binding: T) : RecyclerView.ViewHolder(binding.root)
