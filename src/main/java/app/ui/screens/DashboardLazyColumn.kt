/*
 * Builds the rows of a lazy list in one of two layouts, chosen by the integer mode that each
 * secondary constructor fixes. Both constructors pack their arguments into the same ten shared
 * slots, so a slot such as stateOrModifier holds a different type depending on mode, and invoke
 * casts each slot back before using it. invoke only registers item factories on the scope it is
 * given. The lambdas wrapped by composableLambdaInstance run later, when the list composes those
 * rows. The order of the scope calls in invoke is the order of the rows on screen.
 */
package app.ui.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Density

import common.ListContentType
import components.AssistancesContent
import components.TextItemContent
import dashboard.InsurerDashboardState
import selection.SelectionItemContent
import selection.SelectionListUI

/**
 * LazyColumn content of either the insurer dashboard (mode 0) or a list with a
 * sticky header (mode 1). Both variants share the captured values below.
 */
class DashboardLazyColumn private constructor(
    val mode: Int,
    val entries: List<*>?,
    val stateOrModifier: Any?,
    val headerActionOrFocusRequester: Any?,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val callbackOrInteractionSource: Any?,
    val assistanceActionOrText: Any?,
    val onEntryClick: Function1<*, *>,
    val hiredAssistanceActionOrLeadingValue: Any?,
    val densityOrTrailingValue: Any?
) : Function1<LazyListScope, Unit> {

    /**
     * Dashboard variant, with mode fixed at 0. Its parameter order differs from the slot order:
     * the first two states become primaryState and secondaryState, headerAction goes into
     * headerActionOrFocusRequester and density goes into densityOrTrailingValue. A reorder must
     * keep both lists in step.
     */
    constructor(
        selectedItemHeight: MutableState<*>,
        deselectedItemHeight: MutableState<*>,
        density: Density,
        state: InsurerDashboardState?,
        entries: List<*>?,
        onEntryClick: Function1<*, *>,
        headerAction: Function1<*, *>,
        callback: Function1<*, *>,
        assistanceAction: Function1<*, *>,
        hiredAssistanceAction: Function1<*, *>
    ) : this(
        0, entries, state, headerAction, selectedItemHeight, deselectedItemHeight, callback,
        assistanceAction, onEntryClick, hiredAssistanceAction, density
    )

    /**
     * Selection-list variant, with mode fixed at 1. entries is a non-null List here, which the
     * non-zero branch of invoke relies on. leadingValue and trailingValue may be null and are
     * handed to every row unchanged.
     */
    constructor(
        interactionSource: MutableInteractionSource,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        modifier: Modifier,
        focusRequester: FocusRequester,
        leadingValue: Int?,
        trailingValue: Int?,
        text: String,
        entries: List<*>,
        onEntryClick: Function1<*, *>
    ) : this(
        1, entries, modifier, focusRequester, primaryState, secondaryState, interactionSource,
        text, onEntryClick, leadingValue, trailingValue
    )

    /**
     * Mode 0 builds the dashboard rows and any other value builds the sticky-header list. A slot
     * holding the wrong type would throw ClassCastException, but the public constructors always
     * pair each mode with matching types.
     */
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // state may be null. Every later section reaches it through ?., so a null state
                // yields only the header row (when entries is non-null) and the final shared row.
                val state = stateOrModifier as InsurerDashboardState?
                val headerAction = headerActionOrFocusRequester as Function1<*, *>
                val callback = callbackOrInteractionSource as Function1<*, *>
                val density = densityOrTrailingValue as Density
                val assistanceAction = assistanceActionOrText as Function1<*, *>
                val hiredAssistanceAction = hiredAssistanceActionOrLeadingValue as Function1<*, *>

                if (entries != null) {
                    scope.item(
                        content = composableLambdaInstance(
                            84677145, true,
                            DashboardHeaderContent(entries, state, primaryState, onEntryClick, headerAction, 0)
                        ) as (@Composable LazyItemScope.() -> Unit)
                    )
                }

                // The test is == false, not a negation, so a null flag or a null dashboard skips
                // both this block and the == true block below, and no option rows appear at all.
                if (state?.dashboard?.hasInsurer == false) {
                    state.dashboard?.items?.let { items ->
                        val size = items.size
                        // One row per item, each given its index and the total size. For example,
                        // three items give rows with index 0, 1 and 2, each with size 3. These
                        // rows come before the assistances row.
                        items.forEachIndexed { index, item ->
                            scope.item(
                                content = composableLambdaInstance(
                                    -1488696788, true,
                                    { itemScope: LazyItemScope, composer: Composer, changed: Int ->
                                        InsurerDashboardUI.OptionLazyItem(
                                            item, callback, index, size, primaryState, itemScope, composer, changed
                                        )
                                    }
                                ) as (@Composable LazyItemScope.() -> Unit)
                            )
                        }
                    }
                }

                // Added whenever the assistances value is non-null, whatever hasInsurer says.
                state?.dashboard?.assistances?.let { assistances ->
                    scope.item(
                        content = composableLambdaInstance(
                            359672285, true,
                            AssistancesContent(assistances, density, assistanceAction, secondaryState, 6)
                        ) as (@Composable LazyItemScope.() -> Unit)
                    )
                }

                state?.dashboard?.hiredAssistance?.let { hiredAssistance ->
                    scope.item(
                        content = composableLambdaInstance(
                            -2085529365, true,
                            a_2(hiredAssistance, hiredAssistanceAction, 4, state)
                        ) as (@Composable LazyItemScope.() -> Unit)
                    )
                }

                // With an insurer, all items go into one single row instead of one row each, and
                // that row sits after the assistance rows rather than before them.
                if (state?.dashboard?.hasInsurer == true) {
                    state.dashboard?.items?.let { items ->
                        scope.item(
                            content = composableLambdaInstance(
                                -667833493, true,
                                a_2(items, callback, 5, primaryState)
                            ) as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                }

                // The footer adds up to two text rows, the new-user title first and then the
                // footer text. Each is skipped when its value is null.
                state?.dashboard?.footer?.let { footer ->
                    footer.newUserInsurerTitle?.let { newUserTitle ->
                        scope.item(
                            content = composableLambdaInstance(
                                -993772845, true,
                                TextItemContent(18, callback, newUserTitle)
                            ) as (@Composable LazyItemScope.() -> Unit)
                        )
                    }

                    footer.text?.let { footerText ->
                        scope.item(
                            content = composableLambdaInstance(
                                206829642, true,
                                TextItemContent(19, footerText, primaryState)
                            ) as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                }

                // Added unconditionally, so the list always ends with this shared row, even when
                // state or entries is null.
                scope.item(content = InsurerDashboardSingletons.emptyStateContent as (@Composable LazyItemScope.() -> Unit))
            }
            else -> {
                // Unpacks the selection-list slots. The sticky header registered next comes before
                // the rows, so it stays pinned above them while they scroll.
                val modifier = stateOrModifier as Modifier
                val focusRequester = headerActionOrFocusRequester as FocusRequester
                val interactionSource = callbackOrInteractionSource as MutableInteractionSource
                val text = assistanceActionOrText as String
                val leadingValue = hiredAssistanceActionOrLeadingValue as Int?
                val trailingValue = densityOrTrailingValue as Int?

                scope.stickyHeader(
                    content = composableLambdaInstance(
                        1000235377, true,
                        { itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
                            SelectionListUI.StickyHeader(
                                modifier, focusRequester, primaryState, secondaryState, interactionSource, text,
                                itemScope, index, composer, changed
                            )
                        }
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                // This cannot be null, because only the selection-list constructor sets a non-zero
                // mode and it takes a non-null List.
                val items = entries!!
                // One row per entry. The key is null, so rows are identified by position, and each
                // row's content type comes from ListContentType over the same entries.
                scope.items(
                    items.size,
                    null,
                    ListContentType(items, 21),
                    composableLambdaInstance(
                        802480018, true,
                        SelectionItemContent(items, modifier, onEntryClick, leadingValue, trailingValue)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
        }
    }
}
