package listeners

import app.sheet.TaggedMarkerK

/**
 * The dismiss listener of the bonus-class sheet (InsurerBonusSheet): it carries the screen that
 * owns the sheet, and SwitchRunnable (kind 28) hands the picked class to that screen.
 */
class DismissListener(@JvmField val owner: Any) : TaggedMarkerK
