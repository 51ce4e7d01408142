/*
 * Supplies the fueling help pager with one inflated page per layout, filled from the tutorial at
 * the same index. The page view itself is the key object, which isViewFromObject compares by
 * identity.
 */
package j9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import br.com.dormerix.zonaazul.activity.FuelingHelpActivity
import br.com.dormerix.zonaazul.model.Tutorial
import br.com.jalravo.bhz.R

/**
 * Pages of the fueling help: page i is inflated from layouts[i] and shows the image, title and
 * text of tutorials[i].
 */
class TutorialPagerAdapter(
    private val activity: FuelingHelpActivity,
    private val layouts: IntArray,
    private val tutorials: List<Tutorial>,
) : PagerAdapter() {

    /**
     * The count follows layouts only, so tutorials needs at least as many entries, otherwise
     * tutorials[position] throws.
     */
    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(layouts[position], container, false)
        val tutorial = tutorials[position]
        // The safe calls skip any of the three views that a page layout lacks.
        view.findViewById<ImageView>(R.id.image)?.setImageDrawable(tutorial.image)
        view.findViewById<TextView>(R.id.title)?.setText(tutorial.title)
        view.findViewById<TextView>(R.id.text)?.setText(tutorial.text)
        // The page is attached here and detached in destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
