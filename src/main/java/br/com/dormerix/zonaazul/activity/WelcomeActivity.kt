/*
 * Shows the welcome screen. It wires the help, gift, skip, close, login and register buttons, and
 * lists the accounts handed in by the intent, or else those stored by the login manager. Having
 * any account switches the screen to its logged-in state and fills a recycler. Both the recycler's
 * item clicks and the login manager's account events go to a WelcomeAccountListener. Login
 * progress callbacks are pushed onto the UI thread. Once validation passes, either a booking login
 * request is posted on the EventBus or the social account connection runs.
 */
package br.com.dormerix.zonaazul.activity

import app.insurer.ui.ChoiceOptionsAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WelcomeBindingBase
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import decoration.SpacingItemDecoration
import app.databinding2.FeatureFlags
import layout.SpacerHelper
import org.greenrobot.eventbus.EventBus
import app.events.LoginRequest
import app.ui2.UserBaseActivity
import app.ui2.WelcomeAccountListener
import app.ui2.WelcomeClickListener
import app.ui2.WelcomeActivityTask
import java.util.concurrent.atomic.AtomicBoolean

class WelcomeActivity : UserBaseActivity() {
    lateinit var binding: WelcomeBindingBase
    lateinit var recyclerView: RecyclerView
    var userEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        with(binding) {
            container.setPadding(0, AppUtils.dpToPx(15f).toInt(), 0, 0)
            tag = AnalyticsTracker.createScreenTag(null, R.string.screen_welcome, this@WelcomeActivity)
            sIsWelcomeShown = false
            val db3Flag: AtomicBoolean = FeatureFlags.ran
            EventBus.getDefault().register(this@WelcomeActivity)
            content.visibility = View.VISIBLE
            helpButton.setOnClickListener(WelcomeClickListener(this@WelcomeActivity, 0))
            giftButton.setOnClickListener(WelcomeClickListener(this@WelcomeActivity, 1))
            skipButton.setOnClickListener(WelcomeClickListener(this@WelcomeActivity, 2))
            closeButton.setOnClickListener(WelcomeClickListener(this@WelcomeActivity, 3))
            // Login offers the social and e-mail accounts sheet; register opens the new-account form.
            loginButton.setOnClickListener { showSocialAccounts() }
            registerButton.setOnClickListener { openAccountUser(false) }

            mItems = intent.getParcelableArrayListExtra("ACCOUNT_LIST")

            // Fall back to the accounts stored on the device
            if (mItems == null) {
                // The !! means a missing loginManager throws here rather than leaving the list
                // empty; a null from getStoredAccounts leaves mItems null and skips the block
                // below.
                mItems = loginManager!!.getStoredAccounts()
            }

            mItems?.let { selectableOptions ->
                val hasAccounts = selectableOptions.size > 0
                // An empty list still reaches setLoggedIn, with false, while a null list calls
                // nothing at all.
                setLoggedIn(hasAccounts)

                if (hasAccounts) {
                    val adapterOptions = ChoiceOptionsAdapter(this@WelcomeActivity)
                    // Spacing is added only between several accounts: one account gives 0, two or
                    // more give the pixel value of 10 dp.
                    val multiplier = if ((mItems?.size ?: 0) > 1) AppUtils.dpToPx(10f).toInt() else 0

                    recycler.addItemDecoration(SpacingItemDecoration(0, 0, 0, multiplier, true))
                    SpacerHelper.setLinearLayoutManager(recycler, 1)
                    recycler.adapter = adapterOptions
                    adapterOptions.setItems(mItems)

                    adapterOptions.itemClickListener = WelcomeAccountListener(this@WelcomeActivity)
                    // Two separate listener instances are made, one for taps on a row and one for
                    // the login manager's account callbacks.
                    loginManager!!.accountListener = WelcomeAccountListener(this@WelcomeActivity)
                }
            }
            // Assigned whether or not any account was listed, so recyclerView is initialised even
            // when the recycler got no adapter.
            this@WelcomeActivity.recyclerView = recycler
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.from(this).trackScreen(this, tag)
    }

    override fun onBeforeLogin() {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so these callbacks may be invoked from any thread.
        runOnUiThread(WelcomeActivityTask(this, 0))
    }

    override fun onRequestFinished() {
        runOnUiThread(WelcomeActivityTask(this, 1))
    }

    override fun connectAfterValidation() {
        // A non-null loginRequest sends control to startBooking, which replaces that request with
        // a fresh one; a null one goes to connectSocialAccount.
        if (loginRequest != null) {
            startBooking()
        } else {
            connectSocialAccount()
        }
    }

    fun startBooking() {
        // onBeforeLogin is queued before the request is built and posted, and the new request
        // carries only pendingName and userEmail, with every other field null.
        onBeforeLogin()
        loginRequest =
            LoginRequest(null, null, null, pendingName, null, userEmail, null, null)
        EventBus.getDefault().post(loginRequest)
    }
}
