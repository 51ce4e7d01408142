package config

import android.content.Context
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import mode.ActivationMode
import session.SessionManager2

/**
 * The settings that change from city to city. A dynamic city (see AppUtils.isDynamicCity) brings
 * them in the parking config stored with it; the bundled cities keep the app's defaults.
 */
object AppConfig2 {

    /**
     * The activation screen's mode, from the dynamic city's activationTemplate; null for a bundled
     * city or a template the app does not know, which the screens treat as the zone-type-only mode.
     */
    @JvmStatic
    fun getActivationMode(): ActivationMode? {
        if (!AppUtils.isDynamicCity()) return null
        return ActivationMode.fromTemplate(SessionManager2.getPublicParkingConfig()?.activationTemplate)
    }

    @JvmStatic
    fun activationMode(): ActivationMode? = getActivationMode()

    /**
     * Zone times are shown compactly ("ZONA A - 2H: R$ 4,00", with the zone's price instead of a
     * card count) in a dynamic city that sells no parking cards.
     */
    @JvmStatic
    fun isCompactMode(): Boolean {
        if (!AppUtils.isDynamicCity()) return false
        return SessionManager2.getPublicParkingConfig()?.hasOrderFunds == false
    }

    /** What the city calls its parking cards, in the plural ("cartões"). */
    @JvmStatic
    fun getCardPluralName(context: Context): String = context.getString(R.string.global_card_plural)

    /** What the city calls one parking card ("cartão"). */
    @JvmStatic
    fun getCardSingularName(context: Context): String = context.getString(R.string.global_card_singular)
}
