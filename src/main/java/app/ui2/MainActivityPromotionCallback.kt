/*
 * On refresh, reads a promotion banner config, parses it into a bottom-sheet model and hands that
 * model to the main activity's binding.
 */
package app.ui2

import app.sheet.TaggedMarkerG
import app.support.CityProvider
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.model.promotion.BottomSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import com.google.gson.Gson
import java.util.Locale

class MainActivityPromotionCallback(private val activity: MainActivity) : TaggedMarkerG,
    Refreshable {
    override fun refresh() {
        // A city code such as "ABC" is looked up as gpay_promotion_banner_abc. If that key is
        // missing, the lookup falls back to the key without a city suffix.
        val city = CityProvider.getCityCode().lowercase(Locale.ROOT)
        var bannerJson = AppUtils.getConfigJson("gpay_promotion_banner_$city")
        if (bannerJson == null) bannerJson = AppUtils.getConfigJson("gpay_promotion_banner")

        // A JSON object with no keys, or a sheet without an image, leaves the binding as it was.
        if (bannerJson != null && bannerJson.length() > 0) {
            val bannerSheet = Gson().fromJson(
                bannerJson.toString(),
                BottomSheet::class.java
            )
            if (bannerSheet?.image != null) {
                activity.binding2?.setBottomSheet(bannerSheet)
            }
        }
    }
}
