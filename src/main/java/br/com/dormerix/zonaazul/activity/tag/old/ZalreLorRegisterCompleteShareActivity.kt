/*
 * Shows a sharing screen for a tag and sets up the layout from the values in the launching intent.
 * onCreate first offsets the content below the status bar and pads it above the navigation bar. It
 * then reads the activation, order and quantity extras into the bound layout flags and wires two
 * click handlers. A delayed runnable is scheduled only when an order was passed. onResume picks
 * the analytics screen name from isActivation, and back navigation opens TagDashboardActivity.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.databinding.ActivityTollTagRegisterCompleteShareBinding
import app.zalrelor.ClickListener
import parking.monthly.ui.SwitchRunnable
import session.SessionStore

/**
 * Tela de Compartilhamento para TAG
 */
class ZalreLorRegisterCompleteShareActivity : BaseActivity() {
    /**
     * Filled from the "order" extra in onCreate; it stays null when the extra is absent, and then
     * no delayed runnable is scheduled.
     */
    var order: Order? = null
    var isReferred: kotlin.Boolean = false
    var isActivation: kotlin.Boolean = false

    /**
     * Replaces the default back behaviour: starts TagDashboardActivity with the clear flags, then
     * finishes this activity after the transition.
     */
    override fun onBackPressed() {
        val intent = Intent(this, TagDashboardActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        transitionFromLeft()
        finishAfterTransition()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityTollTagRegisterCompleteShareBinding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_register_complete_share)

        // Status & Navigation Bars translucency
        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
        // Top margin equals the status bar height; the root gets 40dp side padding and bottom
        // padding equal to the navigation bar height.
        var lp = binding.mContent.getLayoutParams() as ViewGroup.MarginLayoutParams
        lp.topMargin = AppUtils.getStatusBarHeight()
        binding.mContent.setLayoutParams(lp)
        val padding = AppUtils.dpToPx(40F).toInt()
        binding.mRoot.setPadding(padding, 0, padding, navigationBarHeight)

        isActivation = getIntent().getBooleanExtra("isActivation", false)
        // API 33 and later use the typed getParcelableExtra; older versions use the generic form.
        if (Build.VERSION.SDK_INT >= 33) {
            order = getIntent().getParcelableExtra("order", Order::class.java)
        } else {
            order = getIntent().getParcelableExtra<Order>("order")
        }
        // A missing extra gives -1, so loading is true only for two or more tags; 1 or -1 gives
        // false.
        val qtdTags = getIntent().getIntExtra("MARKET_PLACE_QUANTITY", -1)
        binding.setLoading(qtdTags > 1)
        binding.setExpanded(isActivation)
        binding.setHighlighted(
            getIntent().getBooleanExtra(
                "isActivationBlocked",
                false
            )
        )

        binding.mContent.setOnClickListener(ClickListener(this, 0))

        // Verificar se o usuário é Apadrinhado
        val user = SessionStore.currentUser()
        val referralCode = user?.referral?.code
        isReferred = referralCode != null

        binding.mLabel.setOnClickListener(ClickListener(this, 1))

        if (order != null) {
            DelayUtils.runDelayed(
                this,
                SwitchRunnable(this, 15),
                300L,
                false
            )
        }
    }

    public override fun onResume() {
        super.onResume()
        // Each resume tracks a screen, choosing the activation success name when isActivation is
        // true.
        if (!isActivation) {
            screenName = AnalyticsTracker.getScreenName(
                null,
                R.string.screen_toll_tag_success,
                this
            )
        } else {
            screenName = AnalyticsTracker.getScreenName(
                null,
                R.string.screen_toll_tag_activation_success,
                this
            )
        }
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
