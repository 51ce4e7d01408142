/*
 * Adds a lazy-list item whose content is a composable lambda. The lambda captures the pager state,
 * the loaded credentials, the callbacks and the enabled flag given at construction.
 */
package parking.monthly.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.v
import androidx.compose.runtime.internal.composableLambdaInstance
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded

class CredentialsLazyColumn(
    val pagerState: PagerState,
    val credentials: CredentialsLoaded,
    val onItemClick: Function1<*, *>,
    val onItemDelete: Function1<*, *>,
    val itemContent: Function2<*, *, *>,
    val isEnabled: Boolean,
    val onRetry: Function0<*>,
) : (LazyListScope) -> Unit {
    /**
     * Each invocation adds exactly one item, however many credentials were loaded, and passes no
     * item key.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(
            content =
                composableLambdaInstance(
                    -545235604,
                    true,
                    v(pagerState, credentials, onItemClick, onItemDelete, itemContent, isEnabled, onRetry),
                ),
        )
    }
}
