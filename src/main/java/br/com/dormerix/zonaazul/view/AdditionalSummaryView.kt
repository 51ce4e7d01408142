/*
 * Hosts a list inflated from component_additional_summary and fills it through an
 * AdditionalSummaryAdapter built here; outside the layout editor the list also gets the adapter, a
 * linear layout manager and no nested scrolling.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerViewBinding
import app.ui2.AdditionalSummaryAdapter
import br.com.jalravo.bhz.R
import layout.SpacerHelper

class AdditionalSummaryView : FrameLayout {

    lateinit var binding: RecyclerViewBinding
    val adapter: AdditionalSummaryAdapter

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // In edit mode the layout is inflated without data binding, so binding stays unassigned
        // and every later use of it sits behind an isInEditMode check.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.component_additional_summary, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.component_additional_summary,
                this,
                true
            )
        }

        // The adapter is built in both modes, so the field is always set, but it is attached to
        // the list only outside edit mode.
        adapter = AdditionalSummaryAdapter(context, R.layout.item_additional_summary, 221, null, 1)
        if (!isInEditMode) {
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.adapter = adapter
            SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)
        }
    }
}
