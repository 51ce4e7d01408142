/*
 * Implements a single Function1 whose behavior is chosen by caseIndex. Case 0 is a predicate over
 * a Vehicle. The other cases fill a LazyListScope or a LazyStaggeredGridScope and return Unit.
 * Every case reads the same items list, but its expected shape differs: plates to match in case 0,
 * a nested list followed by rows in case 2, and Dashboard entries in the default case. Each branch
 * casts p1 and the entries without checking, so caseIndex must match the argument type or a
 * ClassCastException is thrown.
 */
package app.state

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.club.ui.ClubItemContent
import app.compose.clickable.LazyGridItems
import app.dashboard.compose.DashboardItemContent
import app.fuel.ui.ItemListLambda
import app.fuel.ui.ListGetLambda
import app.insurer.ui.ComposableSingletonsInsurerQuoteResultDetail
import app.insurer.ui.InsurerResultItemContent
import app.magazine.MagazineArticleSingletons
import app.magazine.TableRowItemContent
import booking.ui.ListItemAccessor
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.Vehicle

// Shared function body for several list builders; caseIndex selects which one runs.
class FormListBuilder(val items: List<Any?>, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val vehicle = p1 as Vehicle
                val li = items
                // A null plate is passed to contains as null, so it matches only if items holds a
                // null entry. For "ABC-1 234" the lookup key becomes "ABC1234".
                val registrationPlate = vehicle.registrationPlate
                // Compares the plate without spaces and dashes
                return li.contains(if (registrationPlate != null) registrationPlate.replace(" ", "", false).replace("-", "", false) else null)
            }
            1 -> {
                val li = p1 as LazyListScope
                li.item(content = ComposableSingletonsInsurerQuoteResultDetail.rememberSpacerModifier4)
                // Emits one row per element between the two fixed spacer items; the null key
                // argument leaves rows keyed by position.
                li.items(items.size, null, ListGetLambda(items, 6), composableLambdaInstance(2039820996, true, InsurerResultItemContent(items)) as @Composable LazyItemScope.(Int) -> Unit)
                li.item(content = ComposableSingletonsInsurerQuoteResultDetail.resultSpacerItemBottom)
                return Unit
            }
            2 -> {
                val li = p1 as LazyListScope
                // first() throws on an empty list. For items [[a, b], r1, r2], the header item
                // gets [a, b] and two table rows follow.
                val list = items.first() as List<Any?>
                val tail = items.drop(1)
                li.item(content = MagazineArticleSingletons.leadingSpacer)
                li.item(content = composableLambdaInstance(2124174296, true, ItemListLambda(list, 5)) as @Composable LazyItemScope.() -> Unit)
                li.items(tail.size, null, ListItemAccessor(tail, 8), composableLambdaInstance(802480018, true, TableRowItemContent(tail)) as @Composable LazyItemScope.(Int) -> Unit)
                li.item(content = MagazineArticleSingletons.trailingSpacer)
                return Unit
            }
            3 -> {
                val li = p1 as LazyListScope
                val li2 = items
                // Unlike the other list cases, no spacer items surround these rows.
                li.items(li2.size, null, ListItemAccessor(li2, 10), composableLambdaInstance(802480018, true, ClubItemContent(items)) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            else -> {
                val li = p1 as LazyStaggeredGridScope
                for (item in items) {
                    val dashboard = item as Dashboard
                    // LARGE_TAG is tested before LARGE because any style containing LARGE_TAG also
                    // contains LARGE. Both tests are case-sensitive, and a null style falls
                    // through to the regular item.
                    if (dashboard.style?.contains("LARGE_TAG", false) == true) {
                        LazyGridItems.addFullLineItem(li, null, composableLambdaInstance(-1283359472, true, DashboardItemContent(dashboard, 1)), 3)
                    } else if (dashboard.style?.contains("LARGE", false) == true) {
                        LazyGridItems.addFullLineItem(li, null, composableLambdaInstance(603933305, true, DashboardItemContent(dashboard, 2)), 3)
                    } else {
                        // Regular dashboards occupy a single lane of the staggered grid instead of
                        // a full line.
                        li.item(content = composableLambdaInstance(1034390307, true, DashboardItemContent(dashboard, 3)) as @Composable LazyStaggeredGridItemScope.() -> Unit)
                    }
                }
                return Unit
            }
        }
    }
}
