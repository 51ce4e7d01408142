/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. The constructor stores a
 * numeric kind and two captured values. invoke switches on kind, casts the captured pair and the
 * argument to the types that branch expects, and then either forwards them to a helper or runs the
 * body inline. Several branches fill a LazyListScope with items whose content is a composable
 * lambda wrapping another dispatcher, such as SlotLambda or ListGetLambda. Building a list
 * therefore passes through this class first and through those dispatchers when each item is
 * composed. If first, second or the argument does not match the types its kind expects, the
 * failure is a ClassCastException thrown only when invoke runs.
 */
package app.fuel.ui

import android.content.Context
import android.os.Parcel
import android.view.SurfaceView
import androidx.collection.d1_2
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import navhost.NavDestinations
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.TaxesDetails
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.view.compose.ParkingPlacesView
import viewhost.AttachStateListener
import viewhost.BookingItemComposables
import viewhost.ViewComponentCallbacks
import viewhost.ViewLifecycleBinder
import embedded.EmbeddedView
import app.analytics.SwitchRunnable
import app.account.view.AnimatedItemLambda
import app.compose.clickable.ObservableHolder
import app.insurer.ui.BulletPointListItems
import app.insurer.ui.FooterNoteItems
import app.insurer.ui.InsurerQuoteContent
import app.insurer.ui.InsurerQuoteFooter
import app.insurer.ui.MoreInfoBulletItems
import app.insurer.ui.MoreInfoLinkItem
import app.ui.parking.ParkingPlacesViewSingletons
import app.ui.parking.ElectricRechargeItemsContent
import app.ui.parking.ParkingSpaceItemContent
import app.ui2.AccountTabItem
import coroutines.ComposableLambdaHolder
import kotlinx.coroutines.launch
import coroutines.TaskScope
import dispatch.UiDispatcher
import emitters.EmitterChannel
import emitters.EmitterScope
import constraints.ConstraintChangeEvent
import handlers.ProfileDeletionEvent
import routing.GraphBuilder
import surface.SurfaceStateJob
import text.StringUtils

/**
 * kind selects the branch of invoke. first and second are the values captured for that branch, and
 * their expected types change with kind: for example, kind 19 needs a ProfileDeletionEvent and a
 * SwitchRunnable, while kind 20 needs a List and a MutableIntState.
 */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Inline branches return Unit, and forwarding branches return whatever their helper returns.
     * The else branch builds and returns an EmbeddedView, so any kind outside 0 to 28, including
     * negative kinds, ends up there.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val taxesDetails = first as TaxesDetails
                val receipt = second as FuelingReceipt?
                val stepsContent = p1 as LazyListScope
                // The logo item is added unconditionally and before the optional items, so the
                // list opens with the logo even when there are no tax rows and no receipt.
                stepsContent.item(null, null, FuelingUiComposables.logoContent)
                // isNullOrEmpty means the tax item is added only for a non-null list with at least
                // one entry. An empty list adds nothing, and SlotLambda kind 1 renders the item
                // when it is added.
                if (!taxesDetails.items.isNullOrEmpty()) {
                    stepsContent.item(null, null, composableLambdaInstance(-665795649, true, SlotLambda(taxesDetails, 1)))
                }
                // The promotion item needs both a non-null receipt and a non-null promotionText,
                // so this branch yields one, two or three items.
                receipt?.promotionText?.let {
                    stepsContent.item(null, null, composableLambdaInstance(49279578, true, LazyItemRenderer(it, 0)))
                }
                Unit
            }
            // Kinds 1 to 18 hand the captured pair and the argument straight to a library helper
            // and return its result. The order differs per kind: kind 18 puts first and p1 on
            // either side of the EditProcessor, and kinds 13 and 14 pass p1 without a cast.
            1 -> InfiniteTransitionKt.b(first as InfiniteTransition, second as InfiniteTransition.TransitionAnimationState, p1 as DisposableEffectScope)
            2 -> SuspendAnimationKt.c(first as Function2<*, *, *>, second as TwoWayConverter<*, *>, p1 as AnimationScope<*, *>)
            3 -> Transition.b(first as TaskScope, second as Transition<*>, p1 as DisposableEffectScope)
            4 -> TransitionKt.e(first as Transition<*>, second as Transition<*>, p1 as DisposableEffectScope)
            5 -> TransitionKt.h(first as Transition<*>, second as Transition.DeferredAnimation<*, *>, p1 as DisposableEffectScope)
            6 -> TransitionKt.g(first as Transition<*>, second as Transition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            7 -> ContextMenuAreaKt.c(first as Function0<*>, second as ContextMenuState, p1 as Offset)
            8 -> SelectionContainerKt.l(first as TaskScope, second as Clipboard, p1 as AnnotatedString)
            9 -> SelectionManager.b(first as SelectionManager, second as Function1<*, *>, p1 as Selection)
            10 -> SelectionManagerKt.b(first as SelectionManager, second as ContextMenuState, p1 as ContextMenuScope)
            11 -> SelectionManager_androidKt.h(first as SelectionManager, second as Context, p1 as TextContextMenuBuilderScope)
            12 -> Recomposer.g(first as Recomposer, second as Throwable?, p1 as Throwable?)
            13 -> Recomposer.b(first as ControlledComposition, second as d1_2<*>?, p1)
            14 -> Operations.a(first as Operations, second as String, p1)
            15 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader, p1 as Int)
            16 -> FontFamilyResolverImpl.c(first as FontFamilyResolverImpl, second as TypefaceRequest, p1 as Function1<*, *>)
            17 -> TypefaceRequestCache.a(first as TypefaceRequestCache, second as TypefaceRequest, p1 as TypefaceResult)
            18 -> EditProcessor.a(first as EditCommand, second as EditProcessor, p1 as EditCommand)
            // Removes the captured runnable from the event's handler queue, so a pending post of
            // it will not run.
            19 -> {
                (first as ProfileDeletionEvent).handler.removeCallbacks(second as SwitchRunnable)
                Unit
            }
            20 -> {
                val list = first as List<*>
                val selectedIndex = second as MutableIntState
                val itemsIndexed = p1 as LazyListScope
                // One row per list element, so an empty list adds no rows. Every row receives the
                // whole list and the same MutableIntState, so a change to the selected index is
                // visible to all rows.
                itemsIndexed.items(list.size, null, ListGetLambda(list, 1), composableLambdaInstance(2039820996, true, ElectricRechargeItemsContent(list, selectedIndex)))
                Unit
            }
            21 -> {
                val listCallback = first as ParkingPlacesView
                val selectedPlace = second as MutableIntState
                val stepsContent = p1 as LazyListScope
                // A null places value adds nothing, not even the header. An empty list adds the
                // header and zero rows.
                val places = listCallback.places.value as List<*>?
                if (places != null) {
                    stepsContent.item(null, null, ParkingPlacesViewSingletons.headerItem)
                    stepsContent.items(places.size, null, ListGetLambda(places, 2), composableLambdaInstance(2039820996, true, ParkingSpaceItemContent(places, selectedPlace)))
                }
                Unit
            }
            22 -> {
                val formFields = first as FocusManager
                val counter = second as TextInputService?
                p1 as KeyboardActionScope
                // Focus is cleared before the keyboard is hidden. When the TextInputService is
                // null, only the focus is cleared.
                formFields.clearFocus(false)
                counter?.hideSoftwareKeyboard()
                Unit
            }
            23 -> {
                val tabs = first as List<*>
                val activity = second as PaddingValues
                val activityIntents = p1 as GraphBuilder
                // Registers one navigation destination per tab under that tab's route. Each
                // destination's content captures its own tab and the shared PaddingValues, and
                // every element must be an AccountTabItem or the cast throws.
                for (next in tabs) {
                    next as AccountTabItem
                    NavDestinations.composable(activityIntents, next.route, null, null, null, null, null, composableLambdaInstance(1409417610, true, AnimatedItemLambda(0, next, activity)), 254)
                }
                Unit
            }
            24 -> {
                // Keeps the tallest measured height seen so far.
                val btnInfoHeight = first as Density
                val subViews = second as ObservableHolder
                // The pixel height is converted to Dp through the captured Density. For example,
                // at density 2 a height of 300 px gives 150 dp, which replaces a stored 120 dp. A
                // later 200 px gives 100 dp, which leaves 150 dp in place.
                val height = btnInfoHeight.toDp((p1 as IntSize).height)
                val subViews2 = subViews.state
                // A null stored value counts as 0 dp, so the first positive height is always
                // stored, while a height of zero is not.
                if (height > ((subViews2.value as Dp?) ?: Dp(0f))) {
                    subViews2.value = height
                }
                Unit
            }
            25 -> {
                val scope = first as TaskScope
                val armMarkerInitListener = second as MutableState<*>
                p1 as SurfaceView
                // The job is launched only on API level 34, and only when StringUtils.includes
                // does not find "robolectric" in the build fingerprint. On every other level the
                // SurfaceView argument is ignored.
                if (android.os.Build.VERSION.SDK_INT == 34 && !StringUtils.includes(android.os.Build.FINGERPRINT, "robolectric", true)) {
                    scope.launch(UiDispatcher.current, block = SurfaceStateJob(p1, armMarkerInitListener))
                }
                Unit
            }
            26 -> {
                val task = first as ComposableLambdaHolder
                val taskAware = second as EmitterScope
                val resource = p1 as ConstraintChangeEvent
                // The holder is cancelled before the event is sent. The scope must actually be an
                // EmitterChannel, otherwise the cast throws and the event is not sent.
                task.cancel(null)
                (taskAware as EmitterChannel).send(resource)
                Unit
            }
            27 -> {
                val quoteInfo = first as FormPorto?
                val mpLogo = second as () -> Unit
                val stepsContent = p1 as LazyListScope
                // The title item is added even when quoteInfo is null, because SlotLambda kind 6
                // accepts a nullable form.
                stepsContent.item(null, null, composableLambdaInstance(-1851056944, true, SlotLambda(quoteInfo, 6)))
                // The bullets header and its rows are added only together, and only when the
                // bullet list is non-null; an empty list still adds the header.
                quoteInfo?.bullets?.let { bullets ->
                    stepsContent.item(null, null, InsurerQuoteContent.bulletsHeader)
                    stepsContent.items(bullets.size, null, ListGetLambda(bullets, 3), composableLambdaInstance(2039820996, true, BulletPointListItems(bullets)))
                }
                // The link item needs both moreInfo and its title to be non-null. It also receives
                // the captured callback, which it can invoke from that item.
                quoteInfo?.moreInfo?.title?.let { title ->
                    stepsContent.item(null, null, composableLambdaInstance(253157927, true, MoreInfoLinkItem(0, title, mpLogo)))
                }
                // The closing item is always the last item, whatever optional items came before
                // it.
                stepsContent.item(null, null, InsurerQuoteContent.closingItem)
                Unit
            }
            28 -> {
                val portoMoreInfoDetail = first as FormPortoMoreInfoDetail?
                val processing = second as MutableState<*>
                val stepsContent = p1 as LazyListScope
                // The title item depends only on the title being non-null. Bullets are added as
                // bare rows with no header, unlike the footer notes below them.
                if (portoMoreInfoDetail?.title != null) {
                    stepsContent.item(null, null, InsurerQuoteFooter.titleItem)
                }
                portoMoreInfoDetail?.bullets?.let { bullets ->
                    stepsContent.items(bullets.size, null, ListGetLambda(bullets, 4), composableLambdaInstance(2039820996, true, MoreInfoBulletItems(bullets)))
                }
                portoMoreInfoDetail?.footerNotes?.let { footerNotes ->
                    stepsContent.item(null, null, InsurerQuoteFooter.footerNotesHeader)
                    stepsContent.items(footerNotes.size, null, ListGetLambda(footerNotes, 5), composableLambdaInstance(2039820996, true, FooterNoteItems(footerNotes)))
                }
                // The processing item is always appended last and shares the captured
                // MutableState, so a change to that state reaches this item.
                stepsContent.item(null, null, composableLambdaInstance(1968726586, true, ProcessingItemContent(processing, 2)))
                Unit
            }
            else -> {
                val phonePrefix = first as Function2<Context, Any?, Any?>
                val modifier = second as Function0<*>
                val parent = p1 as Context
                // The factory is called with the Context and the value produced by the second
                // lambda, and its result must be an EmbeddedView or the cast throws.
                val booking = phonePrefix.invoke(parent, modifier.invoke()) as EmbeddedView
                val bookingItem = ViewComponentCallbacks(booking, 0)
                // The callbacks object is registered on the Context passed in, so that Context
                // keeps a reference to the view for as long as the registration stands.
                parent.registerComponentCallbacks(bookingItem)
                val systemBarColor = ViewLifecycleBinder(booking)
                // The tag keeps the callbacks object and the lifecycle binder reachable from the
                // view. The attach listener is given the same binder instance.
                booking.tag = BookingItemComposables(bookingItem, systemBarColor)
                booking.addOnAttachStateChangeListener(AttachStateListener(systemBarColor))
                booking
            }
        }
    }
}
