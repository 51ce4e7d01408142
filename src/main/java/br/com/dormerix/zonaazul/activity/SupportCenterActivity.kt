/*
 * Shows a support topic passed in the intent under "supportCenter": its title above a list of its
 * items. The screen opens and closes with a Material container-transform animation on its root
 * content view. The transition setup comes before super.onCreate and setContentView, because the
 * window feature has to be requested before content is set. If the extra is missing, the title and
 * the item list are given null.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import app.databinding.SupportCenterBinding
import app.ui.ClickHandler
import app.ui2.BaseActivity
import app.ui2.ItemClickListener
import br.com.dormerix.zonaazul.model.SupportCenter
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import layout.SpacerHelper
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import androidx.databinding.DataBindingUtil

class SupportCenterActivity : BaseActivity() {

    lateinit var binding: SupportCenterBinding
    var adapter: BindingRecyclerAdapter? = null
    var supportCenter: SupportCenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // The transition name has to match the shared element name used by the screen that
        // launches this one, or the container transform cannot pair the views.
        findViewById<View>(android.R.id.content)!!.transitionName = "shared_fab_transition"
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())

        window.sharedElementEnterTransition = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            duration = 500L
        }

        // The return animation is set slightly longer than the enter animation, 550 ms against 500
        // ms.
        window.sharedElementReturnTransition = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            duration = 550L
        }

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_support_center)
        val valueInset = AppUtils.getBottomInset(this@SupportCenterActivity)
        // Only the bottom padding is set, to the size of the bottom inset, so the last items can
        // scroll clear of it.
        binding.recycler.setPadding(0, 0, 0, valueInset)
        supportCenter = this.intent.getParcelableExtra("supportCenter")
        binding.titleText.text =  supportCenter?.title
        binding.actionButton.setOnClickListener(ClickHandler(this, 29))
        adapter = BindingRecyclerAdapter(this, R.layout.item_support_center, 125, null)
        val spacing  = SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(10f).toInt(),true)
        binding.recycler.addItemDecoration(spacing)
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1)
        binding.recycler.adapter = adapter
        adapter?.itemClickListener = ItemClickListener(this, 15)
        adapter?.setItems(supportCenter?.items)
    }
}
