/*
 * Shows a list of payment options as a full-screen overlay that adds itself to the activity's
 * content root and slides up from the bottom. open() stores the activity, options and debit
 * category, refreshes the bindings and the adapter, and attaches and animates the view only when
 * it is not already on screen. selectOption() binds one option's details and logs analytics.
 * animateSlide() starts a slide and a backdrop fade, and VisibilityAnimationListener kind 1
 * finishes them: after a slide-out it removes the view and calls dismissListener, and in both
 * directions it clears isAnimating.
 */
package app.sheets

import app.analytics.AnalyticsTracker
import app.analytics.ListenerAdapter
import app.databinding.PaymentOptionsBinding
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.BindingRecyclerAdapter
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import clicks.ClickDebouncer
import decoration.SpacingItemDecoration

class PaymentOptionsSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by open(). reload(), selectOption() and the end-of-animation listener read these, so
     * touching any of them before the first open() throws UninitializedPropertyAccessException.
     */
    lateinit var paymentOptions: List<PaymentOption>
    lateinit var activity: Activity
    lateinit var debitCategory: String

    /**
     * False after open() and true after selectOption(), until the next open().
     */
    var canBack = false
        private set
    /**
     * While this is true, animateSlide() returns at once. VisibilityAnimationListener clears it
     * when the slide ends.
     */
    var isAnimating = false
    var selectedOption: PaymentOption? = null
    /**
     * Set to true when the sheet slides in and false when it slides out, so it is true while the
     * sheet is on screen. open() uses it to skip re-attaching.
     */
    var isHidden = false
        private set

    /**
     * Called by VisibilityAnimationListener after a slide-out has removed the sheet from the
     * content root.
     */
    var dismissListener: PaymentOptionListener? = null

    /**
     * Rows use item_payment_option, and open() replaces the items on each call.
     */
    val optionsAdapter = BindingRecyclerAdapter(
        context,
        R.layout.item_payment_option,
        151,
        null
    )

    /**
     * Inflates the layout and attaches it to this view. Clicks on the pay button and the icon go
     * through ClickDebouncer; clicks on the backdrop and the back button do not.
     */
    val binding: PaymentOptionsBinding = DataBindingUtil.inflate<PaymentOptionsBinding>(
        LayoutInflater.from(context),
        R.layout.bottom_sheet_payment_options,
        this,
        true
    ).also {
        it.block.setOnClickListener(PaymentOptionsClickListener(this, 0))
        it.backButton.setOnClickListener(PaymentOptionsClickListener(this, 1))
        it.taxDebitOrderBinding.payButton.setOnClickListener(ClickDebouncer(PaymentOptionsClickListener(this, 2)))
        it.taxDebitOrderBinding.icon.setOnClickListener(ClickDebouncer(PaymentOptionsClickListener(this, 3)))

        with(it.recycler) {
            adapter = optionsAdapter
            layoutManager = LinearLayoutManager(context)
            // Only the fourth spacing argument is non-zero: 15 dp converted to pixels.
            addItemDecoration(SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(15f).toInt(), true))
            isNestedScrollingEnabled = false
        }

        // Row clicks go to ListenerAdapter with kind 3.
        optionsAdapter.itemClickListener = ListenerAdapter(this, 3)
    }

    /**
     * Reopens the sheet with the last shown options and debit category
     **/
    fun reload() {
        // Throws if open() has never run, because all three arguments are lateinit fields.
        open(activity, paymentOptions, debitCategory)
    }

    /**
     * Displays the list of payment options
     * @param activity Activity which shows the sheet
     * @param paymentOptions Payment options available
     * @param debitCategory Category of the debit, used for the screen names and the binding
     **/
    fun open(activity: Activity, paymentOptions: List<PaymentOption>, debitCategory: String) {
        this.activity = activity

        val navBarHeight = AppUtils.getNavigationBarHeight(activity)
        // Bottom padding equal to the navigation bar height keeps the dialog content above that
        // bar.
        binding.dialog.setPadding(0, 0, 0, navBarHeight)

        this.paymentOptions = paymentOptions
        this.debitCategory = debitCategory

        AnalyticsTracker.getInstance(context).trackScreen(activity,
            AnalyticsTracker.buildScreenName(debitCategory, R.string.screen_payment_option_options, context))

        binding.footer.setIsPix(false)

        // Drops any option bound by an earlier selectOption().
        binding.setPaymentOption(null)
        binding.setDebitCategory(debitCategory)

        canBack = false

        optionsAdapter?.setItems(paymentOptions)

        // reopening
        if (isHidden) {
            // The sheet is already on screen. The contents above are refreshed, but the view is
            // neither re-added nor animated again.
            return
        }
        // Stays invisible until animateSlide() makes it visible as the slide starts.
        visibility = INVISIBLE

        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT

        // addView() throws if the view still has a parent, so a sheet left in another container is
        // detached first.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }

        // If the activity has no content view, the sheet is not attached, but the animation below
        // still runs.
        decorView?.addView(this, params)

        animateSlide(false)
    }

    /**
     * Shows the details of the payment option chosen by the user
     * @param activity Activity which displays PaymentOptionsSheet
     * @param option Payment option selected by user
     **/
    fun selectOption(activity: Activity, option: PaymentOption?) {
        this.activity = activity

        canBack = true

        binding.run {
            // setIsPix receives null when the option or its paymentType is null, and true only for
            // the exact string PIX.
            footer.setIsPix(option?.paymentType?.equals("PIX"))
            setPaymentOption(option)
        }

        // tax_amount comes from the first option in the list, not the chosen one, and becomes an
        // empty string when its totalDisplay is null. An empty list makes first() throw.
        val taxDisplay = paymentOptions.first().totalDisplay?.toString() ?: ""
        // Anything other than PIX, including a null option, is logged as credit.
        val paymentAnalyticsType =
            if (option?.paymentType == "PIX") "pix" else "credit"

        val info = hashMapOf(
            "tax_amount" to taxDisplay,
            "event_parameter_1" to paymentAnalyticsType
        )

        val bundle = Bundle().apply{
            putString("event_parameter_1", paymentAnalyticsType.lowercase())
        }

        AnalyticsTracker.getInstance(context)
            .logEvent(
                bundle,
                "choose_payment_method"
            )

        // The detail screen is tracked with a null activity, unlike the list screen in open().
        AnalyticsTracker.getInstance(context).trackScreenWithParams(
            null,
            AnalyticsTracker.buildScreenName(debitCategory, R.string.screen_payment_option_detail, context),
            info
        )
    }

    /**
     * Slides PaymentOptionsSheet up or down from the bottom of the screen
     * @param hiding Whether view is hiding or not
     **/
    fun animateSlide(hiding: Boolean) {
        // A call made during a slide is ignored, not queued.
        if (isAnimating) {
            return
        }
        isAnimating = true

        visibility = VISIBLE

        isHidden = !hiding
        if (!hiding) {
            binding.block.visibility = View.VISIBLE
        }

        // Y offsets are fractions of the dialog's own height. Showing moves from 1f (one full
        // height below) to 0f, hiding from 0f to 1f, and X stays at 0.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (hiding) 0f else 1f,
            Animation.RELATIVE_TO_SELF, if (hiding) 1f else 0f)

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator(1.5f)
        // The listener receives hiding as its visible argument, and kind 1 selects the
        // PaymentOptionsSheet branches.
        anim.setAnimationListener(VisibilityAnimationListener(this, hiding, 1))

        val v = binding.dialog
        v.startAnimation(anim)

        val v2 = binding.block
        // Cancels any fade still running on the backdrop before the new one starts.
        v2.clearAnimation()

        // Fades the backdrop in from 0 to 1 when showing and out from 1 to 0 when hiding. At 400
        // ms it ends 100 ms after the 300 ms slide.
        val anim2 = AlphaAnimation(if (isHidden) 0f else 1f, if (isHidden) 1f else 0f)
        anim2.duration = 400
        anim2.interpolator = LinearInterpolator()
        v2.startAnimation(anim2)
    }

    /**
     * Listener for dismissing the PaymentOptionsSheet
     * @param listener PaymentOptionsSheet listener
     **/
    fun setDismissEventListener(listener: PaymentOptionListener) {
        // Has the same effect as assigning dismissListener directly.
        dismissListener = listener
    }
}
