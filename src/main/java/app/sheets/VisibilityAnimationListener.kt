/*
 * Finishes the slide animations of several sheets and dialogs, choosing the target type by kind: 0
 * TagCancelSheet, 1 PaymentOptionsSheet, 2 InsurancePaymentOptionsSheet, 3 CancelDialog, 4
 * ProductBuyDialog, 5 ItemSheet, 6 PaymentSheetHost, and any other value BaseBottomSheet. On
 * start, it makes the backdrop, overlay or container visible, depending on a flag of the target or
 * on visible. On end, it hides that part. For most sheets it also removes the view from the
 * activity's content root, and some kinds then notify a dismiss listener. Every numbered kind
 * clears the target's animating or dismissing flag; the BaseBottomSheet branch clears none.
 */
package app.sheets

import app.analytics.AnalyticsTracker
import app.dialog.listener.ProductBuyDialogHolder
import app.sheet.BaseBottomSheet
import app.util.messages.ItemSheet
import app.util.messages.PaymentSheetHost
import app.util.messages.overlay
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.jalravo.bhz.R
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

/**
 * target is typed as KeyEvent.Callback so that both views and the dialog classes fit. Each branch
 * casts it, and a kind that does not match the target's type throws ClassCastException.
 */
class VisibilityAnimationListener(
    val visible: Boolean,
    val target: KeyEvent.Callback,
    val kind: Int,
) : Animation.AnimationListener {

    /**
     * Lets a sheet pass itself first. The sheets shown here pass their hiding flag, so for them
     * visible is true on slide-out.
     */
    constructor(layout: FrameLayout, visible: Boolean, kind: Int) : this(visible, layout, kind)

    override fun onAnimationStart(animation: Animation) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts target for the rest of the branch.
                target as TagCancelSheet
                // fromBottom is true while the sheet is showing, so the backdrop appears as the
                // fade-in starts.
                if (target.fromBottom) target.binding.block.visibility = View.VISIBLE
            }
            1 -> {
                target as PaymentOptionsSheet
                // isHidden is true while the sheet is showing.
                if (target.isHidden) target.binding.block.visibility = View.VISIBLE
            }
            2 -> {
                target as InsurancePaymentOptionsSheet
                if (target.isOpen) target.binding.overlay.visibility = View.VISIBLE
            }
            3 -> {
                target as CancelDialog
                // The sliding container is the dialog's visible part.
                if (visible) target.getBinding().containerView.visibility = View.VISIBLE
            }
            4 -> {
                target as ProductBuyDialog
                // The sliding balance panel is the dialog's visible part.
                if (visible) target.binding.balanceLayout.visibility = View.VISIBLE
            }
            5 -> {
                target as ItemSheet
                // ItemSheet stores the inverse of its animation flag in collapsed, so it is true
                // while the sheet opens.
                if (target.collapsed) target.binding.bottomView.visibility = View.VISIBLE
            }
            6 -> {
                target as PaymentSheetHost
                if (target.isOpen) target.binding.overlay.visibility = View.VISIBLE
            }
            else -> {
                target as BaseBottomSheet
                // The block is shown only when visible is false.
                if (!visible) target.block?.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {
                target as TagCancelSheet
                // On slide-out, hides the backdrop, then detaches the sheet from the content root
                // it joined in populate().
                if (visible) {
                    target.binding.block.visibility = View.GONE
                    val decorView = target.activity.findViewById<ViewGroup>(android.R.id.content)
                    target.visibility = View.GONE
                    decorView?.removeView(target)
                }
                // Cleared in both directions so the next animateSlide() is not ignored.
                target.isAnimating = false
            }
            1 -> {
                target as PaymentOptionsSheet
                if (visible) {
                    target.binding.block.visibility = View.GONE
                    val decorView = target.activity.findViewById<ViewGroup>(android.R.id.content)
                    target.visibility = View.GONE
                    decorView?.removeView(target)
                    // Notified only after the sheet has been removed.
                    target.dismissListener?.onDismiss()
                }
                target.isAnimating = false
            }
            2 -> {
                target as InsurancePaymentOptionsSheet
                if (visible) {
                    target.binding.overlay.visibility = View.GONE
                    val decorView = target.activity.findViewById<ViewGroup>(android.R.id.content)
                    target.visibility = View.GONE
                    decorView?.removeView(target)
                }
                target.isAnimating = false
            }
            3 -> {
                target as CancelDialog
                if (!visible) {
                    target.getBinding().containerView.visibility = View.GONE
                    // When visible is false, the container is hidden and the dialog is closed
                    // through onBackPressed().
                    target.onBackPressed()
                }
                target.dismissing = false
            }
            4 -> {
                target as ProductBuyDialog
                if (!visible) {
                    target.binding.balanceLayout.visibility = View.GONE
                    target.onBackPressed()
                }
                target.animating = false
            }
            5 -> {
                target as ItemSheet
                if (visible) {
                    target.binding.bottomView.visibility = View.GONE
                    val decorView = target.activity.findViewById<ViewGroup>(android.R.id.content)
                    target.visibility = View.GONE
                    decorView?.removeView(target)
                    val listener = target.dismissListener
                    if (listener != null) {
                        // The dismiss listener must be a ProductBuyDialogHolder, or this cast
                        // throws.
                        val dialog = (listener as ProductBuyDialogHolder).dialog
                        val hasInterest = dialog.monthlyPayment?.hasInterest == true &&
                            dialog.monthlyPayment?.interestRate != null
                        // Toggles the interest (CCB) opt-in back only when the plan has interest, a
                        // rate is known and the opt-in is on.
                        if (hasInterest && dialog.ccbOptedIn) {
                            dialog.toggleCcbOptIn()
                        }
                        // A dialog marked finishOnClose is finished. Otherwise the payment
                        // confirmation screen name is rebuilt from debitCategory and tracked
                        // again; this is skipped when the category is null.
                        if (dialog.finishOnClose) {
                            dialog.finish()
                        } else {
                            val category = dialog.debitCategory
                            if (category != null) {
                                dialog.screenName = AnalyticsTracker.buildScreenName(
                                    category, R.string.screen_payment_confirmation, dialog)
                                AnalyticsTracker.getInstance(dialog).trackScreen(dialog, dialog.screenName)
                            }
                        }
                    }
                }
                target.animating = false
            }
            6 -> {
                target as PaymentSheetHost
                if (visible) {
                    target.binding.overlay.visibility = View.GONE
                    // activity is nullable here. Without an activity, the sheet is hidden but
                    // stays attached.
                    val decorView = target.activity?.findViewById<ViewGroup>(android.R.id.content)
                    target.visibility = View.GONE
                    decorView?.removeView(target)
                    target.dismissListener?.dismiss()
                }
                target.isAnimating = false
            }
            else -> {
                target as BaseBottomSheet
                // Only the backdrop is hidden here. This branch neither detaches the view nor
                // clears any flag.
                if (visible) target.block?.visibility = View.GONE
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
