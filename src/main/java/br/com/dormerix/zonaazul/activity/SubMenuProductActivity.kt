/*
 * Shows a list of order-credit products that is loaded over the EventBus instead of being fetched
 * directly. onCreate builds the list, shows the loading view and posts a fresh CityHolder request.
 * Each @Subscribe handler acts only on replies that carry that same request: a success fills the
 * adapter, a failure shows an error, and both hide the loading view. onActivityResult passes
 * certain result and request codes from child screens back to this screen's caller and then closes
 * this screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.ContentListBindingBase
import app.events.CityHolder
import app.events.BalanceProductsFailure
import app.events.ItemListEvent2
import app.ui2.BaseActivity
import app.ui2.ItemClickListener
import session.SessionStore
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import app.intercom.AnalyticsLogger
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration

class SubMenuProductActivity : BaseActivity() {

    lateinit var binding: ContentListBindingBase
    var adapter: BindingRecyclerAdapter? = null
    var busListener: CityHolder? = null
    /**
     * The result code is checked before the request code. Any child that returns 5 or 7 closes
     * this screen whatever it was started for, and the request-code branch below only runs for
     * other result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            5 -> {
                setResult(5, data)
                finish()
                return
            }
            7 -> {
                // For code 7 this screen's own launch intent is returned, not the child's data.
                setResult(7, intent)
                finish()
                return
            }
        }

        when (requestCode) {
            5 -> {
                setResult(5, data)
                finish()
            }
            7 -> {
                setResult(7, intent)
                finish()
            }
            // Requests 232 and 233 relay a successful result with the child's data. Any other
            // result becomes RESULT_CANCELED, and the screen finishes in both cases.
            232 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data)
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()
            }
            233 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data)
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed finishes the activity by default, so the transition is applied to
        // the exit.
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_menu_product)
        setSupportActionBar(binding.customAppBarHelp.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.customAppBarHelp.setTitle(R.string.order_credits_navigation_title)
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_sub_menu_products, this@SubMenuProductActivity)
        // Falls back to the stored session user, so the logger below gets a user even when none
        // was set before.
        if(user == null){
            user = SessionStore.getCurrentUser()
        }
        AnalyticsLogger.updateUser("ORDER_CREDITS", user)

        adapter = BindingRecyclerAdapter(this@SubMenuProductActivity, R.layout.item_menu_product, 48, null)
        val spacing = SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(10f).toInt(),true)
        binding.recyclerView.addItemDecoration(spacing)
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter
        adapter?.itemClickListener = ItemClickListener(this@SubMenuProductActivity, 14)
        // The spinner stays up until one of the two onEvent handlers below hides it.
        binding.loadingView.show()

        // A new request object is made for each creation. Replies are matched against this
        // instance, so replies to other screens' requests are ignored.
        busListener = CityHolder()
        EventBus.getDefault().post(busListener)
    }

    @Subscribe
    fun onEvent(event: ItemListEvent2) {
        // In Kotlin, != calls equals. Events whose request does not match busListener are dropped
        // without touching the UI.
        if (event.request != busListener) return
        binding.loadingView.hide()
        adapter?.setItems(event.items)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this@SubMenuProductActivity).trackScreen(this@SubMenuProductActivity, tag)
    }

    @Subscribe
    fun onEvent(event: BalanceProductsFailure) {
        if (event.request != busListener) return
        binding.loadingView.hide()
        ValidationUtils.showResultError(this@SubMenuProductActivity, event, 1, tag)
    }
}
