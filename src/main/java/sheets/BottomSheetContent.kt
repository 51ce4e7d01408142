package sheets

import androidx.annotation.StringRes
import br.com.jalravo.bhz.R

/** What the vehicle selector sheet shows above its list. */
object BottomSheetContent {

    /** The selector's title: the plain vehicle choice, or the vehicle of a parking reservation. */
    enum class SelectorTitle(@StringRes val titleRes: Int) {
        DEFAULT(R.string.vehicle_select_title),
        BOOKING(R.string.booking_vehicle_select_title),
    }
}
