package listeners

import app.sheet.ZonePaymentHost
import app.ui2.BaseActivity

/**
 * Owner side of an OdometerBannerSheet: holds the screen that shows the sheet and the [kind] of sheet
 * it is (13 for the fueling receipt). The sheet calls nothing on its listener.
 */
class OdometerListener(val activity: BaseActivity, val kind: Int) : ZonePaymentHost
