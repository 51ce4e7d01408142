package br.com.dormerix.zonaazul.view.combo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.OptionsAdapter
import app.analytics.ListenerAdapter

/**
 * A page of combo options (the tag-cancel sheet's reasons): a vertical list whose row taps go
 * through ListenerAdapter kind 2 to [eventListener], the DismissListener that ties the list to its
 * sheet.
 */
class ItemComboOptions @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField var adapter: OptionsAdapter? = OptionsAdapter(context)

    /** Told about the picked option; set by the sheet's pager adapter. */
    var eventListener: Any? = null

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        adapter?.itemClickListener = ListenerAdapter(this, 2)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
