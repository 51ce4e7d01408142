/*
 * Holds composable lambdas for the account screens, each built once through
 * composableLambdaInstance so callers can hand the same instance to every recomposition. The four
 * lambdas taking LazyItemScope are list item bodies. One shows a 32sp title from
 * login_welcome_title. Two only call ComposeShapeHelpers.spacerIsTracing with 20. One shows a
 * summary text followed by a spacerIsTracing call with 16. The parameterless lambda renders a
 * ToolBar. Every body follows one pattern: shouldExecute decides whether to run; if so, it opens a
 * trace section when tracing is active, emits content and closes the section; otherwise it skips
 * the whole group.
 */
package app.account.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui2.ComposeShapeHelpers
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

internal object AccountUserViewSingletons {
  val `lambda$613389812`: ComposableLambda = composableLambdaInstance(613389812, false,
      { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            // The same key is passed here as to composableLambdaInstance above, and the section
            // stays open until traceEventEnd below.
            traceEventStart(613389812, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$613389812.<anonymous> (AccountUserView.kt:149)")
          }

          val modifier = Modifier.padding(vertical = 24.dp)
          // Color comes from AppTheme, so the title follows the active palette instead of a fixed
          // value.
          Text(
              text = stringResource(R.string.login_welcome_title),
              modifier = modifier,
              color = AppTheme.colors.primaryText,
              fontSize = 32.sp,
              fontWeight = FontWeight.Medium
          )
          // This uses the same isTraceInProgress check that guarded the start, so opening and
          // closing stay paired while the tracing state does not change.
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Reached when shouldExecute returns false; the composer keeps this group's previously
          // emitted content instead of rebuilding it.
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$-395413840`: ComposableLambda = composableLambdaInstance(-395413840, false,
      { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-395413840, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$-395413840.<anonymous> (AccountUserView.kt:279)")
          }

          // The trace section opened above is closed only when this call returns true.
          if (ComposeShapeHelpers.spacerIsTracing(20, androidx.compose.ui.Modifier.Companion, `$composer`, 6)) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$-2023884661`: ComposableLambda = composableLambdaInstance(-2023884661, false,
      { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-2023884661, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$-2023884661.<anonymous> (AccountUserView.kt:283)")
          }

          // The same plain Modifier serves both the Text and the helper call after it, so neither
          // gets padding or sizing from here.
          val summaryModifier = androidx.compose.ui.Modifier.Companion
          Text(
              text = stringResource(R.string.register_summary_text),
              modifier = summaryModifier,
              color = AppTheme.colors.secondaryText,
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal
          )
          // Runs after the Text has been emitted; as in the spacer-only items, its boolean result
          // alone decides whether traceEventEnd runs.
          if (ComposeShapeHelpers.spacerIsTracing(16, summaryModifier, `$composer`, 6)) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$1249628109`: ComposableLambda = composableLambdaInstance(1249628109, false,
      { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1249628109, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$1249628109.<anonymous> (AccountUserView.kt:468)")
          }

          if (ComposeShapeHelpers.spacerIsTracing(20, androidx.compose.ui.Modifier.Companion, `$composer`, 6)) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$-79241961`: ComposableLambda = composableLambdaInstance(-79241961, false,
      { `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x3) != 2, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-79241961, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$-79241961.<anonymous> (AccountUserView.kt:843)")
          }

          val title = stringResource(R.string.login_title)
          // The click handler is created once and kept in the composition
          var onLeft = `$composer`.rememberedValue()
          // Composer.Empty marks a slot filled for the first time. On later recompositions the
          // stored lambda is returned, so ToolBar receives the same onBackClick instance each
          // time.
          if (onLeft === Composer.Empty) {
            onLeft = {}
            `$composer`.updateRememberedValue(onLeft)
          }
          ToolBar(
              title = title,
              onBackClick = onLeft as () -> Unit
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$1120952194`: ComposableLambda = composableLambdaInstance(1120952194, false,
      { padding: PaddingValues, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1120952194, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$1120952194.<anonymous> (AccountUserView.kt:832)")
          }

          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })

  val `lambda$44398785`: ComposableLambda = composableLambdaInstance(44398785, false,
      { padding: PaddingValues, `$composer`: Composer, `$changed`: Int ->
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(44398785, `$changed`, -1,
                "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons${'$'}AccountUserViewKt.lambda$44398785.<anonymous> (AccountUserView.kt:822)")
          }

          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          `$composer`.skipToGroupEnd()
        }
  })
}
