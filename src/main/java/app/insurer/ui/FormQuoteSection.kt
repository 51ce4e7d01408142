/*
 * Supplies two composable pieces for a quote screen: a toolbar with no-op back and action
 * handlers, and a fixed 135dp top spacer. Both are exposed as lambdas, one with a LazyItemScope
 * receiver for use as a lazy list item.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui3.ToolBar

object FormQuoteSection{
  @Composable
  fun FormQuoteSection.toolbarContent(){
      ToolBar("Cotação", onBackClick = {}, onActionClick = {})
  }
  @Composable
  fun FormQuoteSection.topItemContent(scope: LazyItemScope){
      Spacer(modifier = Modifier.height(135.dp))
  }
   /**
    * These extension calls resolve because the object itself is the implicit receiver inside its
    * own property initializers.
    */
   val toolbarLambda: @Composable () -> Unit = {
        toolbarContent()
}

   val directDebitTopItemLambda: @Composable LazyItemScope.() -> Unit = {
  topItemContent(this)
}

}
