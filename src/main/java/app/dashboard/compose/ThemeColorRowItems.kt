/*
 * Builds a page-indicator row when invoked on a LazyListScope. It adds itemCount items, and each
 * one calls stackPageIndicatorItem with its own index and the shared selection, spacing and
 * colors.
 */
package app.dashboard.compose

import androidx.compose.foundation.lazy.LazyListScope
import br.com.dormerix.zonaazul.model.ThemeColor

class ThemeColorRowItems(
  val itemCount: Int,
  val selectedIndex: Int,
  val spacing: Float,
  val startColor: ThemeColor,
  val endColor: ThemeColor
) : Function1<LazyListScope, Unit> {
  override operator fun invoke(lazyRow: LazyListScope) {
    lazyRow.items(itemCount) { index ->
      stackPageIndicatorItem(selectedIndex, spacing, startColor, endColor, this, index)
    }
  }
}
