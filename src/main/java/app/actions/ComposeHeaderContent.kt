/*
 * Holds three composable lambdas for the public parking regularization screen: a toolbar whose
 * back action goes through the activity's back dispatcher, a centered explanatory text, and a
 * bottom spacer. The two item lambdas take LazyItemScope as receiver, so they can only run inside
 * a lazy list item. The toolbar lambda has no receiver and works in any composable context. All
 * texts come from string resources, and the text color comes from the app theme.
 */
package app.actions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.ui3.ToolBar
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

import br.com.jalravo.bhz.R

/**
 * Each member is a stored lambda value, not a function, so every caller gets the same lambda
 * instance instead of a new one per call site.
 */
object ComposeHeaderContent {

    /**
     * Toolbar with the regularization title; back goes to the screen's back handling (the
     * activity's back dispatcher). The handler is created once through remember, so
     * recomposition keeps the same callback instance.
     */
    val toolbarContent: @Composable () -> Unit = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ToolBar(
            stringResource(id = R.string.public_parking_regularization_navigation_title),
            onBackClick = remember(dispatcher) { { dispatcher?.onBackPressed(); Unit } }
        )
    }

    /**
     * Has 16sp text with a 26sp line height and 15dp vertical padding; the color is read from
     * AppTheme.colors when it composes, so it follows the active theme.
     */
    val regularizationTextItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(vertical = 15.dp),
            text = stringResource(id = R.string.public_parking_regularization_text),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.bodyText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 26.sp
        )
    }

    // Bottom spacing that clears the navigation bar
    val bottomPaddingItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(
                WindowInsets.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding() + 20.dp
            )
        )
    }
}
