package app.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar

/**
 * Drawer-toggle delegate that shows the toggle's indicator as the toolbar's navigation icon.
 */
class ToolbarDelegate(private val toolbar: Toolbar) : ActionBarDrawerToggle.Delegate {

    // The toolbar's own navigation icon, kept so it can be handed back as the theme indicator.
    private val defaultUpIndicator: Drawable? = toolbar.navigationIcon
    private val defaultContentDescription: CharSequence? = toolbar.navigationContentDescription

    override fun setActionBarUpIndicator(upDrawable: Drawable?, @StringRes contentDescRes: Int) {
        toolbar.navigationIcon = upDrawable
        setActionBarDescription(contentDescRes)
    }

    override fun setActionBarDescription(@StringRes contentDescRes: Int) {
        // 0 means no resource: the toolbar's original description is restored.
        if (contentDescRes == 0) {
            toolbar.navigationContentDescription = defaultContentDescription
        } else {
            toolbar.setNavigationContentDescription(contentDescRes)
        }
    }

    override fun getThemeUpIndicator(): Drawable? = defaultUpIndicator

    override fun getActionBarThemedContext(): Context = toolbar.context

    override fun isNavigationVisible(): Boolean = true
}
