package listeners

import app.sheet.InsurerBonusSheetListener

/**
 * The dismiss listener of the bonus-class sheet (InsurerBonusSheet): it carries the screen that
 * owns the sheet, and SwitchRunnable (kind 28) hands the picked class to that screen.
 *
 * The tag-cancel sheet's option lists use it too (kind 1), carrying the sheet.
 */
class DismissListener @JvmOverloads constructor(@JvmField val owner: Any, @JvmField val kind: Int = 0) : InsurerBonusSheetListener
