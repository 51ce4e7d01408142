/*
 * Keeps four ready-made composable lambdas for the help screen: a tinted icon, a list body and two
 * FAQ toolbars that differ only in the action argument, both passing an empty back handler.
 */
package app.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.help.HelpCenterComposables.HelpCenterListItem
import app.theme.AppColors
import app.ui3.ToolBar

import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import br.com.jalravo.bhz.R

/**
 * Being an object, each lambda is created once and shared by every caller, so it captures no
 * per-call data. itemsLambda gets its items as a parameter, emits them in list order and draws
 * nothing for an empty list. Titles are resolved through stringResource during composition.
 */
@Suppress("ktlint:standard:function-naming")
object HelpComposableSingletons {

    /**
     * White 20dp comment icon.
     */
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.comment),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    /**
     * One list entry per filtered help item.
     */
    val itemsLambda: @Composable (List<HelpCategoryItem>) -> Unit = { filteredItems ->
        filteredItems.forEach { item ->
            HelpCenterListItem(item = item)
        }
    }

    /**
     * FAQ toolbar tagged "HOME".
     */
    val homeToolBarLambda: @Composable () -> Unit = {
        ToolBar(
            title = stringResource(R.string.global_faq),
            backgroundColor = AppColors.toolbarColor,
            onBackClick = {},
            action = "HOME",
        )
    }

    /**
     * FAQ toolbar without a tag.
     */
    val toolBarLambda: @Composable () -> Unit = {
        ToolBar(
            title = stringResource(R.string.global_faq),
            backgroundColor = AppColors.toolbarColor,
            onBackClick = {},
        )
    }
}
