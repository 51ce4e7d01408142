package app.sheets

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
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.BindingRecyclerAdapter
import app.analytics.ListenerAdapter
import app.databinding.LogoListBinding
import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import decoration.SpacingItemDecoration

/**
 * Bottom sheet of the insurance quote listing the payment options of a pre-checkout. A tapped
 * option goes to ListenerAdapter kind 4, which starts that option's payment flow on the quote
 * screen. [canBack] is set while the sheet shows an option's detail, so back returns to the list.
 */
class InsurancePaymentOptionsSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var activity: Activity
    var paymentOptions: List<InsurerPaymentOption>? = null

    var canBack = false
    var isAnimating = false

    /** True from the moment the sheet starts opening until it starts hiding. */
    var isOpen = false
        private set

    val isShowing: Boolean
        get() = isOpen

    /** Told when the sheet is dismissed. */
    var listener: DismissCallback? = null

    /** The screen hosting the sheet, which handles the chosen option. */
    val host: Activity?
        get() = if (this::activity.isInitialized) activity else null

    val optionsAdapter = BindingRecyclerAdapter(context, R.layout.item_payment_option_insurance, 151, null)

    val binding: LogoListBinding = DataBindingUtil.inflate<LogoListBinding>(
        LayoutInflater.from(context),
        R.layout.bottom_sheet_payment_options_insurance,
        this,
        true
    ).also {
        // The dimmed background closes the sheet; the back arrow returns to the option list.
        it.overlay.setOnClickListener(SheetClickListener(this, 0))
        it.logo.setOnClickListener(SheetClickListener(this, 1))
        with(it.recycler) {
            adapter = optionsAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(15f).toInt(), true))
            isNestedScrollingEnabled = false
        }
        optionsAdapter.itemClickListener = ListenerAdapter(this, 4)
    }

    /** Shows [options] over [activity]; an already open sheet only swaps its list. */
    fun show(options: List<InsurerPaymentOption>?, activity: Activity) {
        this.activity = activity
        this.paymentOptions = options
        canBack = false
        binding.container.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))
        optionsAdapter.setItems(options)
        if (isOpen) return

        // Invisible until the slide starts, so it does not flash at its final position.
        visibility = INVISIBLE
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (parent != null) (parent as ViewGroup).removeView(this)
        content?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        animateSlide(false)
    }

    /** Closes the sheet, with the slide when [animated], and tells the listener. */
    fun dismiss(animated: Boolean) {
        if (!isOpen) return
        if (animated) {
            animateSlide(true)
        } else {
            isOpen = false
            binding.overlay.visibility = View.GONE
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
        }
        listener?.onDismiss()
    }

    /** Slides the sheet in from the bottom, or out when [hiding]. */
    fun animateSlide(hiding: Boolean) {
        if (isAnimating) return
        isAnimating = true
        visibility = VISIBLE
        // Read by VisibilityAnimationListener when the animation starts, to show the overlay.
        isOpen = !hiding
        if (!hiding) binding.overlay.visibility = View.VISIBLE

        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (hiding) 0f else 1f,
            Animation.RELATIVE_TO_SELF, if (hiding) 1f else 0f
        )
        slide.duration = 300
        slide.interpolator = DecelerateInterpolator(1.5f)
        slide.setAnimationListener(VisibilityAnimationListener(this, hiding, 2))
        binding.container.startAnimation(slide)

        binding.overlay.clearAnimation()
        val fade = AlphaAnimation(if (isOpen) 0f else 1f, if (isOpen) 1f else 0f)
        fade.duration = 400
        fade.interpolator = LinearInterpolator()
        binding.overlay.startAnimation(fade)
    }

    fun setDismissEventListener(listener: DismissCallback) {
        this.listener = listener
    }
}
