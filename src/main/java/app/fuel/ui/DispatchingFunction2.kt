/*
 * Routes one Function2 call to a target picked by the integer kind that is fixed at construction,
 * and passes along the two captured values first and second with the two call arguments. Most
 * kinds cast p1 to Composer and p2 to Int and forward to a composable content function. Kind 16
 * updates a TextFieldStateHolder from event flags, and kind 21 stores a coroutine context element
 * at a running index. Because kind and the captures never change, an instance always takes the
 * same branch, and a capture of the wrong type fails with ClassCastException only when invoke
 * runs.
 */
package app.fuel.ui

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.VehicleModelVersion
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

import app.insurer.ui.InsurerVehicleModelDetailKt
import scaffold.ScreenState
import scaffold.ScaffoldContent
import app.ui.state.ValtaNexContentKt
import app.help.HelpCenterComposables
import app.ui2.BalanceListScreenKt
import app.club.ui.ClubeDashboardViewKt
import parking.monthly.ui.MonthlyParkingContent
import parking.monthly.ui.ParkingMonthlyCredentialDetailsKt
import events.NoSelection
import textstate.TextFieldStateHolder
import session.LayoutSession
import events.ObservableContent
import events.EventHolder
import events.ListenScope
import events.EventFlags
import events.PeriodHolder
import events.Timeline
import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda bodies: `kind` selects the target each one forwards to.
 */
class DispatchingFunction2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the list before the lambda, the reverse of the primary constructor's first and second
     * order, and always fixes kind to 22.
     */
    constructor(second: List<*>, first: Function1<*, *>) : this(22, first, second)

    /**
     * Any kind outside 0 to 28 falls through to the final ParkingMonthlyEnterAddressActivity
     * branch rather than throwing, so a wrong kind value goes unnoticed until a cast fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Here first is the Function1 and second is the list, which matches how the secondary
        // constructor stores them.
        22 -> BalanceListScreenKt.balanceListBody(second as List<Any?>, first as Function1<Any?, Unit>, p1 as Composer, p2 as Int)
        0 -> FuelingScreens.pagerContent(first as PagerState, second as List<String?>, p1 as Composer, p2 as Int)
        // p2 is cast to Context and p1 to the menu builder scope, so the call arguments arrive in
        // swapped order here and in kind 3.
        1 -> TextFieldSelectionState_androidKt.b(first as TextFieldSelectionState, second as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope)
        2 -> SelectionContainerKt.g(first as Function2<Composer, Int, Unit>, second as SelectionManager, p1 as Composer, p2 as Int)
        3 -> TextFieldSelectionManager_androidKt.l(first as TextFieldSelectionManager, second as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope)
        // Both call arguments are unboxed as Float, so a null argument fails at the cast.
        4 -> CarouselStateKt.a(first as Ref.FloatRef, second as LazyLayoutScrollScope, p1 as Float, p2 as Float)
        5 -> ComposerImpl.c(first as MovableContent<Any?>, second, p1 as Composer, p2 as Int)
        // p1 is cast to Int, while p2 is forwarded with no cast at all.
        6 -> ComposerImplKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
        7 -> AccountUserActivity.vehicleListContent(first as AccountUserActivity, second as ArrayList<Vehicle>, p1 as Composer, p2 as Int)
        8 -> HelpCenterActivity.renderScreen(first as HelpCenterActivity, second as String, p1 as Composer, p2 as Int)
        9 -> HelpCenterComposables.searchArticleTrailingIcon(first as String, second as Function1<String, Unit>, p1 as Composer, p2 as Int)
        // The Ref.ObjectRef is a shared mutable holder, so this branch reads whatever value the
        // creator last stored into it.
        10 -> InsurerQuoteActivity.quoteContent(first as InsurerQuoteActivity, second as Ref.ObjectRef<Any?>, p1 as Composer, p2 as Int)
        11 -> InsurerVehicleModelDetailKt.renderDetailPreview(first as VehicleModelDetail, second as VehicleModelVersion, p1 as Composer, p2 as Int)
        // second is the inner content lambda that the scaffold body receives.
        12 -> ScaffoldContent.scaffoldBody(first as ScreenState, second as Function2<Composer, Int, Unit>, p1 as Composer, p2 as Int)
        // Branches 13 and 17 take the State as first and the activity as second, but branch 15 and
        // the else branch use the opposite order, so captures must be built to match each kind.
        13 -> HiredAssistanceActivity.screenContent(first as State<Any?>, second as HiredAssistanceActivity, p1 as Composer, p2 as Int)
        14 -> ServicesDetailActivity.renderToolbar(first as String, second as ServicesDetailActivity, p1 as Composer, p2 as Int)
        15 -> VehicleEditRegisterActivity.screenContent(first as VehicleEditRegisterActivity, second as State<Any?>, p1 as Composer, p2 as Int)
        16 -> {
            val s = first as TextFieldStateHolder
            val source = second as ListenScope
            val events = p1 as ListenScope
            val h = p2 as EventHolder
            val flags: EventFlags = h.flags
            // The three flag checks are independent. One call can handle bits 25, 26 and 2 in that
            // order. prepare() runs before selection and state() are read.
            if (flags.bits.get(25)) {
                val p = events as LayoutSession;
                p.prepare()
                // The stored size changes only when a selection exists and state() is not 1.
                if (p.selection != NoSelection.NONE && p.state() != 1) { val b: Size = TextFieldStateHolder.sizeOf(source); s.size.value = b }
            }
            if (flags.bits.get(26)) { s.shown.value = false }
            if (flags.bits.get(2)) {
                val p = source as ObservableContent
                // Without has(17), the timeline falls back to Timeline.EMPTY rather than being
                // read from the session.
                val t = if (p.has(17)) (p as LayoutSession).timeline() else Timeline.EMPTY
                // When the timeline is empty, the remembered id is dropped before reset, so a
                // stale id cannot survive into a later timeline.
                if (t.isEmpty()) { s.lastId = null; s.reset(source) } else {
                    val period = PeriodHolder()
                    // When has(30) holds and groups are present, the id of the period at the
                    // current periodIndex becomes the new lastId before reset.
                    if (p.has(30) && !(p as LayoutSession).groups().items.isEmpty()) {
                        s.lastId = t.period(p.periodIndex(), period, true).id; s.reset(source)
                    } else {
                        // Otherwise the remembered id is kept only if it is still in the timeline
                        // and its period's ownerIndex equals the current itemIndex. For example,
                        // with lastId found at index 3, an owner of 2 and an itemIndex of 2,
                        // lastId stays and nothing is reset. If itemIndex were 4, lastId would be
                        // cleared and reset called.
                        val id = s.lastId
                        if (id != null) {
                            // indexOf returns -1 when the id is gone, which takes the else branch
                            // that clears lastId and resets.
                            val idx = t.indexOf(id)
                            if (idx != -1) {
                                val per = t.period(idx, period, false)
                                if ((p as LayoutSession).itemIndex() != per.ownerIndex) { s.lastId = null; s.reset(source) }
                            } else { s.lastId = null; s.reset(source) }
                        } else s.reset(source)
                    }
                }
            }
            // Returns Unit so this branch gives the same result type as the content branches.
            Unit
        }
        17 -> InsurerDashboardActivity.screenContent(first as State<Any?>, second as InsurerDashboardActivity, p1 as Composer, p2 as Int)
        18 -> InsurerFormActivity.optionsContent(first as InsurerFormActivity, second as ArrayList<Any?>, p1 as Composer, p2 as Int)
        19 -> InsurerFormActivity.itemsContent(first as InsurerFormActivity, second as List<Any?>, p1 as Composer, p2 as Int)
        20 -> ValtaNexContentKt.toolbarAndProgressBar(first as Function0<Unit>, second as Function0<Unit>, p1 as Composer, p2 as Int)
        21 -> {
            val elements = first as Array<CoroutineContext>
            val idx = second as Ref.IntRef
            // The post-increment writes at the current index and then advances it. Starting at 0,
            // the first element lands in elements[0] and the index becomes 1. The array must have
            // room for every element, or the write throws ArrayIndexOutOfBoundsException. p1 is
            // ignored.
            elements[idx.element++] = p2 as CoroutineContext.Element
            Unit
        }
        // The MutableState is passed through uncopied, so writes in the target are seen by every
        // holder of that state.
        23 -> MagazineSearchResultActivity.resultsContent(first as MagazineSearchResultActivity, second as MutableState<Int?>, p1 as Composer, p2 as Int)
        24 -> ClubeDashboardViewKt.benefitCardContent(first as String, second as String, p1 as Composer, p2 as Int)
        25 -> ParkingMonthlyCheckoutActivity.checkoutContent(first as ParkingMonthlyCheckoutActivity, second as Context, p1 as Composer, p2 as Int)
        // Branches 26 and 27 share the MigrateSummaryResponse as first and differ only in whether
        // second is a single plans object or a list of garage plans.
        26 -> MonthlyParkingContent.migratePlanContent(first as MigrateSummaryResponse, second as MonthlyParkingPlans, p1 as Composer, p2 as Int)
        27 -> MonthlyParkingContent.migrateListContent(first as MigrateSummaryResponse, second as List<ParkingGaragePlans?>, p1 as Composer, p2 as Int)
        28 -> ParkingMonthlyCredentialDetailsKt.planContent(first as ParkingGaragePlans, second as CredentialDetails, p1 as Composer, p2 as Int)
        else -> ParkingMonthlyEnterAddressActivity.scaffoldContent(first as ParkingMonthlyEnterAddressActivity, second as State<Any?>, p1 as Composer, p2 as Int)
    }
}
