/*
 * Plain data for one drawer menu entry: icon and title resource ids, optional text and badge.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItemDrawer(
    val id: String,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val titleString: String? = null,
    val badge: Int? = null
)
