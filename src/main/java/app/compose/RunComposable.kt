package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable block in the given composer, for item-content classes that implement the
 * compiled lambda form (scope, index, composer, changed) by hand. A composable lambda compiles to a
 * function of (Composer, Int), which this call invokes with the composer and change bits.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.runComposable(changed: Int, block: @Composable () -> Unit) {
    (block as Function2<Composer, Int, Unit>).invoke(this, changed)
}
