/*
 * Binds each row through the base binding adapter. When built with type 0, it first sets binding
 * variable 61 to true on every holder.
 */
package app.ui2

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import adapters.BindingRecyclerAdapter
import adapters.BindingViewHolder

class AdditionalSummaryAdapter(context: Context, layoutRes: Int, variableId: Int, propertyIds: IntArray?, private val type: Int) : BindingRecyclerAdapter(context, layoutRes, variableId, propertyIds) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            // The extra variable is set before the base binding runs. The holder cast assumes
            // every holder is a BindingViewHolder, or it throws ClassCastException.
            0 -> {
                (holder as BindingViewHolder<*>).binding.setVariable(61, true)
                super.onBindViewHolder(holder, position)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
