/*
 * Builds a toll-tag options sheet that adds itself to the activity's content root and slides in
 * from the bottom over a fading backdrop. populate() resets the per-use state and attaches and
 * animates the view when it is not already shown. It then builds the request and problem option
 * lists from the tag status, the vehicle plate and the terms URL, and hands them to a new
 * VehicleComboAdapter on the pager. animateSlide() starts the motion, and
 * VisibilityAnimationListener kind 0 finishes it, removing the view after a slide-out and clearing
 * isAnimating.
 */
package app.sheets

import app.databinding.ItemTagStatusBinding
import android.app.Activity
import android.content.Context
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
import androidx.databinding.ViewDataBinding
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

/**
 * Bottom sheet listing the options available for a toll tag
 */
class TagCancelSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the same field that setEventListener() assigns.
     */
    @JvmField var eventListener: CancelTagListener? = null
    lateinit var activity: Activity

    /**
     * populate() resets this to DEFAULT_VALUE, which is 0.
     */
    @JvmField var selectedOption = DEFAULT_VALUE
    /**
     * Null when populate() receives no dashboard.
     */
    @JvmField var tagSerialNumber: String? = null

    /**
     * Assigned in init from the inflated layout.
     */
    @JvmField val binding: ItemTagStatusBinding
    @JvmField val pager: LockableViewPager

    /**
     * populate() clears this and isLocked for each new use.
     */
    @JvmField var isBusy = false
    @JvmField var isLocked = false

    /**
     * Set to true when the sheet slides in and false when it slides out. populate() skips
     * re-attaching while it is true, and the start listener shows the backdrop only when it is
     * true.
     */
    var fromBottom = false
    /**
     * Cleared by VisibilityAnimationListener when the slide ends. animateSlide() ignores calls
     * while it is true.
     */
    var isAnimating = false
    @JvmField var isDismissing = false

    init {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_tag_cancel,
            this,
            true
        )

        // The layout's binding must be an ItemTagStatusBinding, or this cast throws.
        this.binding = binding as ItemTagStatusBinding
        binding.block.setOnClickListener(NavClickListener(this, 0))
        binding.backButton.setOnClickListener(NavClickListener(this, 1))

        val pager: LockableViewPager = binding.pager
        this.pager = pager

        pager.setScrollDuration(400)
        pager.addOnPageChangeListener(PageChangeListener(this, context))
    }

    /**
     * Moves the sheet the same way PaymentOptionsSheet does. Showing slides from one full dialog
     * height below up to rest, and hiding does the reverse, with a 300 ms slide and a 400 ms
     * backdrop fade.
     */
    fun animateSlide(hiding: Boolean) {
        if (isAnimating) {
            return
        }
        isAnimating = true

        // show wrapper
        visibility = View.VISIBLE

        fromBottom = !hiding

        if (!hiding) {
            binding.block.visibility = View.VISIBLE
        }

        // adjust animation
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            if (hiding) 0f else 1f,
            Animation.RELATIVE_TO_SELF,
            if (hiding) 1f else 0f
        )

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator(1.5f)
        // hiding is passed as the listener's visible flag, and kind 0 selects the TagCancelSheet
        // branches.
        anim.setAnimationListener(VisibilityAnimationListener(this, hiding, 0))

        val v: View = binding.dialog
        v.startAnimation(anim)

        val v2: View = binding.block
        // Stops any running backdrop fade before the new one starts.
        v2.clearAnimation()

        val anim2 = AlphaAnimation(if (fromBottom) 0f else 1f, if (fromBottom) 1f else 0f)
        anim2.duration = 400
        anim2.interpolator = LinearInterpolator()
        v2.startAnimation(anim2)
    }

    fun populate(activity: Activity, tipVehicle: Vehicle, dashboard: ZalreLorDashboard?) {
        // Resets the per-use state so a reused sheet starts fresh.
        selectedOption = DEFAULT_VALUE
        isLocked = false
        isBusy = false
        isDismissing = false

        this.activity = activity
        tagSerialNumber = dashboard?.tagSerialNumber

        val navBarHeight = AppUtils.getNavigationBarHeight(activity)
        binding.dialog.setPadding(0, 0, 0, navBarHeight)

        binding.comboTitle.text = context.getString(R.string.profile_options_button_accessibility_label)

        // Attaches and animates only when the sheet is not already shown. The option lists below
        // are rebuilt either way.
        if (!fromBottom) {
            this.visibility = View.INVISIBLE

            val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // addView() throws if the view still has a parent, so it is detached first.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            decorView?.addView(this, params)
            animateSlide(false)
        }

        val requestOptions = ArrayList<KeyValue>()
        // These comparisons are case-sensitive and give false for a null dashboard or status, in
        // which case no status-based option is added.
        val isBlocked = dashboard?.tagStatus.equals("BLOCKED", ignoreCase = false)
        val isUnBlocked = dashboard?.tagStatus.equals("UNBLOCKED", ignoreCase = false)
        val isCanceled = dashboard?.tagStatus.equals("CANCELED", ignoreCase = false)
        // For CANCELED with a valid plate and a terms URL, the list is REQUEST_TAG, ACTIVATE_TAG,
        // TAG_PROBLEM, TAG_TERMS. For BLOCKED with an invalid plate and no terms, it is
        // REQUEST_TAG, TAG_CHANGE, TAG_PROBLEM, TAG_CANCEL.
        if (isBlocked || isUnBlocked || isCanceled) {
            requestOptions.add(KeyValue("REQUEST_TAG", context.getString(R.string.tag_title_request_options)))
        }
        if (isCanceled) {
            requestOptions.add(KeyValue("ACTIVATE_TAG", context.getString(R.string.tag_title_activate_options)))
        }
        if (!PriceFormatter.isValidPlate(tipVehicle.registrationPlate)) {
            requestOptions.add(KeyValue("TAG_CHANGE", context.getString(R.string.tag_change_registration_plate)))
        }
        // TAG_PROBLEM is the one entry added in every case.
        requestOptions.add(KeyValue("TAG_PROBLEM", context.getString(R.string.global_report_problem)))
        if (isBlocked || isUnBlocked) {
            requestOptions.add(KeyValue("TAG_CANCEL", context.getString(R.string.tag_title_cancel_options)))
        }
        if (dashboard?.termsUrl?.isNotEmpty() == true) {
            requestOptions.add(KeyValue("TAG_TERMS", context.getString(R.string.global_terms_title)))
        }
        // The problem list is fixed and does not depend on the dashboard.
        val problemOptions = ArrayList<KeyValue>()
        problemOptions.add(KeyValue("TAG_IMPROPER_BILLING", context.getString(R.string.tag_improper_billing)))
        problemOptions.add(KeyValue("TAG_FAILED", context.getString(R.string.tag_failed)))
        problemOptions.add(KeyValue("TAG_OTHER", context.getString(R.string.tag_option_other)))
        // Three layouts are handed to VehicleComboAdapter: two option-list layouts and one
        // slider-confirm layout.
        val layouts = intArrayOf(
            R.layout.component_item_combo_options,
            R.layout.component_item_combo_options,
            R.layout.component_item_combo_slider_confirm)

        val adapter = VehicleComboAdapter(layouts, requestOptions, problemOptions, this, tipVehicle, context)
        // Each populate() sets a new adapter, and the pager jumps to the first page without a
        // smooth scroll.
        pager.setAdapter(adapter)
        pager.setCurrentItem(0, false)
    }

    fun setEventListener(eventListener: CancelTagListener) {
        this.eventListener = eventListener
    }

    /**
     * defaultValue exposes the private DEFAULT_VALUE as a public constant with the same value, 0.
     */
    companion object {
        private const val DEFAULT_VALUE = 0
        const val defaultValue = DEFAULT_VALUE
    }
}
