package app.ui2

import android.util.Log
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.dispatch.NavigationClickListener
import app.toolbar.ToolbarDelegate
import br.com.jalravo.bhz.R
import kotlin.math.max
import kotlin.math.min

class DrawerToggleController(
    private val activity: BaseMainActivity,
    private val drawerLayout: DrawerLayout,
    toolbar: Toolbar?,
) : DrawerLayout.DrawerListener {
    private val toggleDelegate: ActionBarDrawerToggle.Delegate?
    private var drawerArrow: DrawerArrowDrawable?
    private var warned = false

    /**
     * A drawable drawn in place of the plain arrow (the home screens' BadgeDrawable, which adds
     * the help badge); syncToggleState then shows it as the navigation icon.
     */
    var badgeDrawable: DrawerArrowDrawable? = null
        set(value) {
            field = value
            if (value != null) {
                drawerArrow = value
            }
        }

    private val openDescRes: Int
    private val closeDescRes: Int

    /**
     * Uses the toolbar as navigation host when given, otherwise the activity's drawer toggle delegate.
     *
     * @param activity      The Activity that hosts the drawer.
     * @param drawerLayout  The DrawerLayout implementation to control.
     * @param toolbar       The toolbar where the up toggle and the navigation icon are hosted.
     */
    init {
            // With a toolbar, navigation clicks go through this controller; without one, the
            // activity's own toggle delegate is used. Either way the delegate must be non-null for
            // the later force-unwrap.
            if (toolbar != null) {
                toggleDelegate = ToolbarDelegate(toolbar)
                toolbar.setNavigationOnClickListener(
                    NavigationClickListener(
                        this,
                        3,
                    ),
                )
            } else {
                toggleDelegate = this.activity.getDrawerToggleDelegate()
            }
            this.openDescRes = R.string.drawer_open
            this.closeDescRes = R.string.global_close
            this.drawerArrow = DrawerArrowDrawable(toggleDelegate!!.getActionBarThemedContext())
            toggleDelegate.getThemeUpIndicator()
    }

    /**
     * <p>Called when a drawer's position changes.</p>
     *
     * @param drawerView The child view that was moved
     * @param slideOffset The new offset of this drawer within its range, from 0-1
     */
    override fun onDrawerSlide(drawerView: View,slideOffset: Float) {
        // The slide offset is clamped to 0..1 before it drives the arrow.
        setArrowProgress(min(1.0f, max(0.0f, slideOffset)))
    }

    /**
     * <p>Called when a drawer has settled in a completely open state.</p>
     *
     * @param drawerView Drawer view that is now open
     */
    override fun onDrawerOpened(drawerView: View) {
        setArrowProgress(1f)
        toggleDelegate!!.setActionBarDescription(this.closeDescRes)
    }

    /**
     * <p>Called when a drawer has settled in a completely closed state.</p>
     *
     * @param drawerView Drawer view that is now closed
     */
    override fun onDrawerClosed(drawerView: View) {
        // Views are rebuilt on close only when no navigation item was chosen. The flag is then
        // reset for the next open.
        if (!activity.navigationSelected) {
            activity.setupViews()
        }

        activity.navigationSelected = false

        setArrowProgress(0f)
        toggleDelegate!!.setActionBarDescription(this.openDescRes)
    }

    /**
     * <p>Called when the drawer motion state changes.</p>
     *
     * @param newState The new drawer motion state
     */
    override fun onDrawerStateChanged(newState: Int) {
    }

    fun resetIconIfMissing() {
        if (drawerLayout.getResources().getDrawable(R.drawable.ic_hamburguer_off) == null) {
            toggleDelegate!!.getThemeUpIndicator()
        }
    }

    /**
     * Sets the arrow progress, mirroring the arrow when fully open or closed.
     *
     * @param pos Progress from 0 to 1.
     */
    private fun setArrowProgress(pos: Float) {
        // Mirroring changes only at the ends: fully open mirrors the arrow and fully closed
        // restores it, while values in between keep the current mirror.
        if (pos == 1f) {
            drawerArrow!!.setVerticalMirror(true)
        } else if (pos == 0f) {
            drawerArrow!!.setVerticalMirror(false)
        }
        drawerArrow!!.setProgress(pos)
    }

    /**
     * Opens the start drawer, or closes it when it is visible, unless its lock mode forbids the
     * change.
     */
    fun toggle() {
        val lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START)
        if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Synchronize the state of the drawer indicator/affordance with the linked DrawerLayout.
     */
    fun syncToggleState() {
        var usePos = 0f
        // isDrawerOpen(gravity) is false when there is no drawer at that edge.
        val drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START)
        if (drawerOpen) {
            usePos = 1f
        }
        setArrowProgress(usePos)
        val desc = if (drawerOpen) this.closeDescRes else this.openDescRes
        // This warning is logged at most once per controller.
        if (!warned && !toggleDelegate!!.isNavigationVisible()) {
            Log.w(
                "ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);",
            )
            warned = true
        }
        toggleDelegate!!.setActionBarUpIndicator(this.drawerArrow, desc)
    }
}
