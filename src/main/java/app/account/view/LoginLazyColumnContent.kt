/*
 * Builds the login list by adding items in a fixed order. It adds a leading item, then an optional
 * summary item and an optional hint read from config. Next come a LoginFormItemContent item, the
 * fields item, a second LoginFormItemContent item, the actions item and finally a padding item.
 * Most constructor values are only forwarded to the item content classes; contentPadding goes to
 * the last item alone.
 */
package app.account.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import br.com.dormerix.zonaazul.utils.AppUtils
import account.AccountViewModel
import shared.HintItemContent
import toolbar.CollapsingToolbarState

internal class LoginLazyColumnContent(
  val showSpacer: Boolean,
  val showNewUserHint: Boolean,
  val headerHeight: Float,
  val items: List<Any>,
  val state: CollapsingToolbarState,
  val listState: LazyListState,
  val actions: AccountViewModel,
  val spacing: Float,
  val loadingState: State<Boolean?>,
  val expandedState: MutableState<Boolean>,
  val contentPadding: PaddingValues,
) : (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    // No key is passed to any item, so items are identified by position. Enabling showSpacer or
    // the hint shifts the index of every later item, which matters when listState scrolls to an
    // index.
    p1.item(content = AccountUserViewSingletons.`lambda$-395413840`)
    if (showSpacer) {
      p1.item(content = AccountUserViewSingletons.`lambda$-2023884661`)
    }
    if (showNewUserHint) {
      val hint = AppUtils.getConfigString("forgotpassword_newuser")
      // A missing or empty config entry leaves the list without a hint item.
      if (!(hint.isNullOrEmpty())) {
        p1.item(content = composableLambdaInstance(58175709, true, HintItemContent(hint, 1)))
      }
    }
    p1.item(content = composableLambdaInstance(-1584093081, true,
        LoginFormItemContent(headerHeight, items, state, listState, actions, spacing, loadingState, 0)))
    p1.item(
        content = composableLambdaInstance(-1461189144, true,
        LoginFieldsItemContent(
            headerHeight,
            items,
            state,
            listState,
            actions,
            loadingState,
            spacing,
            expandedState
        )
    ))
    p1.item(content = composableLambdaInstance(-1338285207, true,
        LoginFormItemContent(headerHeight, items, state, listState, actions, spacing, loadingState, 1)))
    p1.item(content = composableLambdaInstance(-1215381270, true,
        LoginActionsItemContent(headerHeight, items, actions, loadingState, 0)))
    p1.item(content = composableLambdaInstance(-1092477333, true,
        ContentPaddingItem(contentPadding, 0)))
  }
}
