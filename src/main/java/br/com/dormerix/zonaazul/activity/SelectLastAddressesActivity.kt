/*
 * Shows the addresses a tag was delivered to before, so the user can pick one for a tag
 * registration or go on to enter a new one. onCreate reads the dashboard from the intent, sets up
 * the list and starts a coroutine that fetches the addresses. A result goes to onAddresses and a
 * failure goes to onAddressesFailed. Picking an item, tapping the footer or getting an empty
 * result all lead to navigateToRegister. In subscribe mode the register screen's RESULT_OK closes
 * this screen with RESULT_OK as well.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import adapters.BindingRecyclerAdapter as ItemListAdapter
import adapters.DateHeaderItem as ListFooter
import decoration.SpacingItemDecoration as SpacingDecoration
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import databinding.ActivitySelectLastAddressesBinding
import failure.BaseFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionStore

class SelectLastAddressesActivity : BaseActivity() {

    lateinit var binding: ActivitySelectLastAddressesBinding
    var adapter: ItemListAdapter? = null
    /**
     * Holds the fetch coroutine's Job. It runs in lifecycleScope, so it is cancelled when the
     * activity is destroyed.
     */
    var requestToken: Job? = null
    var zalreLorDashboard: ZalreLorDashboard? = null
    /**
     * Comes from the "subscribe" extra. It decides whether the register screen is started for a
     * result and whether the tag order is forwarded.
     */
    var subscribe: Boolean = false

    /**
     * Only a RESULT_OK for request code 371, used only in subscribe mode, passes RESULT_OK back
     * with this screen's intent and closes it. Every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REGISTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
            applyCloseTransition()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
        applyCloseTransition()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_last_addresses)
        val intMargin = AppUtils.dpToPx(20f).toInt()
        val intHeightNavigation = AppUtils.getNavigationBarHeight(this)
        // The bottom padding equals the navigation bar height, so the last card can scroll clear
        // of that bar.
        binding.recycler.setPadding(intMargin, 0, intMargin, intHeightNavigation)
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_new_address, this)
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setTitle(R.string.zul_toll_subscribe)
        subscribe = intent.getBooleanExtra("subscribe", false)
        val bundle = intent.getBundleExtra("bundleExtra")
        // Prefer the dashboard from the bundle extra, fall back to the intent extras
        zalreLorDashboard = bundle?.let {
            // The class loader must be set before reading, or unparcelling ZalreLorDashboard can
            // fail to find the class.
            it.classLoader = ZalreLorDashboard::class.java.classLoader
            // On API 33 and up the typed getParcelable is used. Older versions fall back to the
            // untyped overload.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("zalreLorDashboard", ZalreLorDashboard::class.java)
            else it.getParcelable<ZalreLorDashboard>("zalreLorDashboard")
        } ?: intent?.let {
            it.setExtrasClassLoader(ZalreLorDashboard::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("zalreLorDashboard", ZalreLorDashboard::class.java)
            else it.getParcelableExtra<ZalreLorDashboard>("zalreLorDashboard")
        }
        adapter = ItemListAdapter(this, R.layout.item_last_address_delivered, 0, 0)
        binding.recycler.addItemDecoration(
            SpacingDecoration(0, 0, 0, AppUtils.dpToPx(20f).toInt(), true)
        )
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        vehicle =  SessionStore.getVehicle(this)
        // A picked address opens the register screen filled in with it; the footer opens it for
        // a new address. This screen stays under the register screen.
        adapter?.itemClickListener = adapters.ItemClickListener { _, item, _ ->
            navigateToRegister(finish = false, lastAddressesDelivered = item as LastAddressesDelivered?)
        }
        adapter?.footerClickListener = adapters.ItemRemovedListener { _, _, _ ->
            navigateToRegister(finish = false, lastAddressesDelivered = null)
        }
        // Loading stays visible until the tag API answers the last delivered addresses or the
        // call fails.
        binding.loading.show()
        requestToken = lifecycleScope.launch {
            val response = try {
                (application as App).apiClient.zalreLorApi.getLastAddressesDelivered()
            } catch (e: Exception) {
                // Cancellation is rethrown, so leaving the screen stops the coroutine instead of
                // showing an error dialog.
                if (e is CancellationException) throw e
                onAddressesFailed(BaseFailure(null, null, e))
                return@launch
            }
            // A non-2xx reply becomes a failure carrying the response. A thrown exception becomes
            // a failure carrying the exception.
            if (response.isSuccessful) onAddresses(response.body())
            else onAddressesFailed(BaseFailure(null, response, null))
        }
    }

    fun onAddresses(lastAddressesDelivered: List<LastAddressesDelivered>?) {
        binding.loading.hide()
        // With nothing to choose from, the register screen opens directly. finish = true also
        // removes this screen, so back does not return to an empty list.
        if (lastAddressesDelivered == null || lastAddressesDelivered.size == 0)
            navigateToRegister(finish = true, lastAddressesDelivered = null)
        else {
            binding.footer.visibility = View.VISIBLE
            adapter?.setItems(lastAddressesDelivered)
            // The footer is appended after the items. Tapping it fires footerClickListener, which
            // opens registration with no address.
            adapter?.addFooter(ListFooter(null, 1, R.layout.footer_last_address_delivered, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    fun onAddressesFailed(failure: BaseFailure) {
        // The spinner is hidden before the error dialog appears, so it does not stay on behind it.
        binding.loading.hide()
        DialogUtils.showError(
            this,
            failure,
            1,
            tag
        )
    }

    fun navigateToRegister(finish: Boolean, lastAddressesDelivered: LastAddressesDelivered?) {
        val intent = Intent(this, ZalreLorRegisterActivity::class.java).apply {
            putExtra("registrationPlate", vehicle?.registrationPlate)
            putExtra("tagStatus", zalreLorDashboard?.tagStatus)
            putExtra("lastAddressesDelivered", lastAddressesDelivered)
            // In subscribe mode the dashboard's tag order is not forwarded.
            if (!subscribe) putExtra("zalreLorOrder", zalreLorDashboard?.tagOrder)
        }
        startActivityForResult(
            intent,
            if (subscribe) REGISTER_REQUEST_CODE else NO_REQUEST_CODE
        )
        applyOpenTransition()
        // This only runs on the empty-list path. finishAfterTransition lets the opening transition
        // finish before this activity closes.
        if (finish) finishAfterTransition()
    }

    companion object {
        const val NO_REQUEST_CODE: Int = 0
        const val REGISTER_REQUEST_CODE: Int = 371
    }
}
