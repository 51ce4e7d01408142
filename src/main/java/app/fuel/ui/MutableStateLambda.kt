/*
 * Turns one-argument callbacks into writes on a single MutableState. The constructor fixes the
 * state and a kind, and each invoke switches on the kind to decide how the argument reaches that
 * state. Most kinds pass an IntSize on to LayoutSizeHelpers.storeSize. Others store a String, a
 * Boolean, a View or the raw argument, and any unlisted kind falls into a branch that fills a
 * LazyListScope. The argument's type must match the kind: every branch casts it, and a mismatch
 * throws ClassCastException.
 */
package app.fuel.ui

import android.content.Context
import android.util.Log
import android.view.View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

import app.ui.text.TextContextMenuProvider
import app.ui2.LayoutSizeHelpers
import app.ui2.ReferralCodeComposables

import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt

// Dispatches to one of several single-argument lambdas over a shared state, chosen by kind.
class MutableStateLambda(private val state: MutableState<*>, private val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The value returned is whatever the chosen branch yields: Unit for the plain assignments,
     * otherwise the callee's own result.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        1 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        2 -> {
            val value = p as String
            (state as MutableState<String>).value = value
            Log.i("FUEL>", "onInputComplete: " + value)
            Unit
        }
        3 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        4 -> BasicTextContextMenuProviderKt.b(state, p as LayoutCoordinates)
        5 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        6 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        7 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        8 -> { (state as MutableState<Boolean>).value = (p as Boolean) }
        9 -> { (state as MutableState<Boolean>).value = (p as Boolean) }
        10 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        // Kinds 11 and 12 ignore the argument and only set the flag, to true and to false.
        11 -> { (state as MutableState<Boolean>).value = true }
        12 -> { (state as MutableState<Boolean>).value = false }
        // This branch returns the new TextContextMenuProvider built from the Context and the
        // state, rather than Unit.
        13 -> TextContextMenuProvider(p as Context, state)
        14 -> { (state as MutableState<View>).value = (p as View) }
        15 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        16 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        17 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        18 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        // Kinds 19 and 22 store the argument exactly as it comes, null included, with no cast.
        19 -> { (state as MutableState<Any?>).value = p }
        20 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        21 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        22 -> { (state as MutableState<Any?>).value = p }
        23 -> { (state as MutableState<String>).value = (p as String) }
        24 -> HomeHeaderKt.g(state, p as Boolean)
        25 -> HomeHeaderKt.e(state, p as Boolean)
        26 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        27 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        28 -> LayoutSizeHelpers.storeSize(p as IntSize, state)
        else -> {
            // Every kind not listed above lands here, negative ones included, and p must then be a
            // LazyListScope. The items are added in this order, so the list shows star, stepTwo,
            // stepOne, description and headline, with the state-backed item last.
            val scope = p as LazyListScope
            scope.item(content = ReferralCodeComposables.star)
            scope.item(content = ReferralCodeComposables.stepTwo)
            scope.item(content = ReferralCodeComposables.stepOne)
            scope.item(content = ReferralCodeComposables.description)
            scope.item(content = ReferralCodeComposables.headline)
            scope.item(
                content = composableLambdaInstance(738321394, true, LazyItemContentLambda(state, 10))
                    as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
