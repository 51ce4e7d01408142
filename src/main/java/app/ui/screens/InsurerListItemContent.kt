/*
 * Draws one row of the insurer list at a given index: the insurer's item, a click that reports
 * that insurer, and a divider below every row but the last. The row body is a composable lambda,
 * and the class exposes it in the scope, index, composer and change-flags shape that list item
 * content is called with.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.Insurer
import app.theme.AppTheme

class InsurerListItemContent(
    private val insurers: List<Insurer>,
    private val items: List<Any>?,
    private val onItemClick: (Insurer) -> Unit
) : Function4<LazyItemScope, @ParameterName(name = "index") Int, Composer, @ParameterName(name = "changed") Int, Unit> {

    /**
     * Reads insurers by index but counts dividers from items: with items of size 3, rows 0 and 1
     * get a divider and row 2 gets none; a null items gives a limit of -1, so no row gets one.
     */
    private val body: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val insurer = insurers[index]
        val clickable = Modifier.clickable { onItemClick(insurer) }
        InsuranceItem(clickable, insurer)
        // A divider separates every item from the next one.
        if (index < (if ((items != null)) items.size else 0) - 1) {
            Divider(
                Modifier.fillMaxWidth().height(2.dp),
                AppTheme.colors.divider
            )
        }
    }

    /** The (scope, index, composer, changed) form that composableLambdaInstance invokes. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemsIndexed: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        (body as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(itemsIndexed, index, composer, changed)
    }
}
