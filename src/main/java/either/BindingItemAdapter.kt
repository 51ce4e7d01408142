package either

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter with one page per entry of [layoutIds]: each page is inflated through data
 * binding from its layout and handed to [bindItem] with its position.
 *
 * When [refreshOnChange] is set, notifyDataSetChanged() rebuilds every page; otherwise pages keep
 * their views. When [removeOnDestroy] is set, a page leaving the pager's window is detached.
 */
abstract class BindingItemAdapter(
    val context: Context,
    val layoutIds: IntArray,
    val refreshOnChange: Boolean,
    val removeOnDestroy: Boolean
) : PagerAdapter() {

    abstract fun bindItem(i: Int, view: View)

    override fun getCount(): Int = layoutIds.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), layoutIds[position], container, false
        )
        val view = binding.root
        container.addView(view)
        bindItem(position, view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (removeOnDestroy) container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int =
        if (refreshOnChange) POSITION_NONE else POSITION_UNCHANGED
}
