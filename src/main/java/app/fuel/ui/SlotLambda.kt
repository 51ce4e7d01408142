/*
 * Dispatches three-argument callbacks by a numeric kind. Most kinds render a composable by passing
 * the captured target, a scope (LazyItemScope, PaddingValues or AnimatedVisibilityScope), the
 * Composer and an Int to a screen's content function. A few kinds run side effects on the target
 * instead: calling a screen action, releasing a lock or a permit, or adding one argument to a
 * route builder. ContentLambda creates instances of this class as lazy-list item content, for
 * example kind 1 for the tax rows and kind 6 for the quote title.
 */
package app.fuel.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.BalanceListActivity
import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity
import br.com.dormerix.zonaazul.activity.EstaparPayRequestVehicleValetActivity
import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuotePortoCardMoreInfoActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteResultDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.TaxesDetails
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import com.google.firebase.messaging.s_2
import com.google.android.gms.internal.vision.q0_2
import app.help.HelpCenterComposables
import app.insurer.ui.ComposableSection
import app.insurer.ui.InsuranceQuoteComposables
import app.insurer.ui.QuoteResultDetailUi
import app.insurer.assistance.AssistanceContent
import app.insurer.views.InsurerQuoteHybridViews
import app.insurer.views.bannerItem
import app.valtanex.BaseFormActivity
import app.serialization.SaverSerializer
import locks.LockWaiter
import locks.OwnedLock
import locks.PermitPool
import routing.ArgumentType
import routing.CollectionArgumentType
import routeargs.ArgumentPlacement

/**
 * The expected type of target depends on kind. Any kind outside 0 to 28 falls through to the final
 * screen branch, which throws if target is not that activity.
 */
class SlotLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always produces kind 18 with the lock as target, so a later invoke clears the lock's owner
     * and unlocks it. The waiter argument is not kept.
     */
    constructor(lock: OwnedLock, waiter: LockWaiter) : this(lock, 18)

    /**
     * In rendering kinds p2 must be the Composer and p3 an Int. Kinds 4 and 22 reuse the same
     * three slots for strings, an index and an argument type, and kinds 18 and 19 ignore them.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> HeaderCards.homeHeaderItem(target as FuelingHome, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            1 -> HeaderCards.receiptItem(target as TaxesDetails, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            2 -> HelpCenterComposables.helpCenterListItemContent(target as HelpCategoryItem, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            3 -> InsurerInformLandingActivity.renderContent(target as InsurerInformLandingActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            4 -> {
                (target as InsurerQuoteActivity).openPropertyCombo(p1 as String, p2 as String, p3 as String?)
                Unit
            }
            5 -> InsurerQuoteCreatePortoCardActivity.cardScreen(target as InsurerQuoteCreatePortoCardActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            6 -> InsuranceQuoteComposables.titleAndImageItem(target as FormPorto?, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            7 -> InsurerQuoteDirectDebitActivity.bodyContent(target as InsurerQuoteDirectDebitActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            8 -> ComposableSection.section(target as FormQuote, p1 as PaddingValues, p2 as Composer, p3 as Int)
            9 -> InsurerQuotePortoCardMoreInfoActivity.bodyContent(target as InsurerQuotePortoCardMoreInfoActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            10 -> InsurerQuoteResultDetailActivity.composeDetailContent(target as InsurerQuoteResultDetailActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            11 -> QuoteResultDetailUi.checkoutHeader(target as InsurerPreCheckout, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            12 -> InsurerQuoteVehicleModelDetailActivity.bodyContent(target as InsurerQuoteVehicleModelDetailActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            13 -> AssistanceCheckoutActivity.renderContent(target as AssistanceCheckoutActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            14 -> AssistanceContent.assistanceHeaderItem(target as Assistance, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            15 -> InsuranceListActivity.renderContent(target as InsuranceListActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            16 -> InsurerSavedActivity.renderContent(target as InsurerSavedActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            17 -> BaseFormActivity.renderContent(target as BaseFormActivity, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            18 -> {
                // Resets the owner, then unlocks.
                val lock = target as OwnedLock
                OwnedLock.ownerUpdater.set(lock, null)
                // unlock is called with a null argument after the owner field has been cleared
                // through the class's field updater.
                lock.unlock(null)
                Unit
            }
            19 -> {
                (target as PermitPool).release()
                Unit
            }
            20 -> InsurerQuoteHybridViews.spacerItem(target as Modifier, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            21 -> bannerItem(target as Banner, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            22 -> {
                val builder = target as s_2
                // index is the argument's position in the serializer's descriptor and is used to
                // ask whether that argument is optional.
                val index = p1 as Int
                val argName = p2 as String
                val navType = p3 as ArgumentType
                // Collection and optional arguments go into the query, the rest into the path.
                val placement = if (navType !is CollectionArgumentType && !(builder.c as SaverSerializer).descriptor.isOptional(index)) ArgumentPlacement.PATH else ArgumentPlacement.QUERY
                when (placement) {
                    ArgumentPlacement.PATH -> {
                        val segment = q0_2.m('}', "{", argName)
                        // The route string stored on the builder grows by a slash and the braced
                        // segment, so path arguments appear in the order in which this branch is
                        // called.
                        builder.d = (builder.d as String) + "/" + segment
                    }
                    // A query argument is added by name with a braced placeholder, so an argument
                    // named "page" is passed as "page" and "{page}".
                    ArgumentPlacement.QUERY -> builder.b(argName, "{" + argName + "}")
                }
                Unit
            }
            // Kinds 23 to 28 follow the same pattern as the other screen kinds: the activity
            // itself, the scaffold padding, the Composer and the Int are forwarded to its content
            // function.
            23 -> BalanceDashboardActivity.bodyContent(target as BalanceDashboardActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            24 -> BalanceListActivity.renderContent(target as BalanceListActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            25 -> ChangeEmailSuccessActivity.scaffoldContent(target as ChangeEmailSuccessActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            26 -> ElectricRechargingPointsDetailsActivity.bodyContent(target as ElectricRechargingPointsDetailsActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            27 -> EstaparPayRequestVehicleValetActivity.renderContent(target as EstaparPayRequestVehicleValetActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            28 -> EstaparPayVehicleValetActivity.renderContent(target as EstaparPayVehicleValetActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
            else -> FineAppealCarouselActivity.renderContent(target as FineAppealCarouselActivity, p1 as PaddingValues, p2 as Composer, p3 as Int)
        }
    }
}
