package config

import android.content.Context
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import mode.ActivationMode
import app.support.CityProvider
import org.json.JSONException
import org.json.JSONObject
import texts.ResourceCategory
import texts.ResourceKey
import session.SessionStore

/**
 * The settings that change from city to city. A dynamic city (see AppUtils.isDynamicCity) brings
 * them in the parking config stored with it; the bundled cities keep the app's defaults.
 */
object AppConfig2 {

    /**
     * The region of this build: the code of its city app (AppConfig.appName, "bhz"), which the
     * screens compare with city codes such as "SAO" ignoring case.
     */
    @JvmStatic
    val region: String
        get() = AppConfig.appName ?: ""

    /**
     * The activation screen's mode, from the dynamic city's activationTemplate; null for a bundled
     * city or a template the app does not know, which the screens treat as the zone-type-only mode.
     */
    @JvmStatic
    fun getActivationMode(): ActivationMode? {
        if (!AppUtils.isDynamicCity()) return null
        return ActivationMode.fromTemplate(SessionStore.getPublicParkingConfig()?.activationTemplate)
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
        return SessionStore.getPublicParkingConfig()?.hasOrderFunds == false
    }

    /** What the city calls its parking cards, in the plural ("cartões"). */
    @JvmStatic
    fun getCardPluralName(context: Context): String = context.getString(R.string.global_card_plural)

    /** What the city calls one parking card ("cartão"). */
    @JvmStatic
    fun getCardSingularName(context: Context): String = context.getString(R.string.global_card_singular)

    /**
     * Parking is paid from the account's funds in a dynamic city that sells fund orders, so an
     * activation first checks the balance (ActivationBalanceCheckActivity).
     */
    @JvmStatic
    fun isBalanceCheckEnabled(): Boolean {
        if (!AppUtils.isDynamicCity()) return false
        return SessionStore.getPublicParkingConfig()?.hasOrderFunds == true
    }

    /** More than the default city is offered (the JDN and CAU cities are turned on remotely). */
    @JvmStatic
    fun isMultiCity(): Boolean =
        AppUtils.isEnabled("city_jdn_enabled") || AppUtils.isEnabled("city_cau_enabled")

    /** The app bar lets the user pick the city: several cities are offered, or cities come from the API. */
    @JvmStatic
    fun isCitySelectionEnabled(): Boolean = isMultiCity() || AppUtils.isDynamicCity()

    /** The name of the city the user picked, which the activation screen's warnings show. */
    @JvmStatic
    fun cityName(): String? = CityProvider.getCurrentCity()?.city

    /**
     * The activation screen's factor info sheet is switched off remotely; otherwise it opens when
     * the zone's factor needs explaining.
     */
    @JvmStatic
    fun isFactorInfoDisabled(): Boolean = AppUtils.isEnabled("factor_info_disabled")

    /**
     * The zone's tariff is picked automatically (switched on remotely), so the zone's name is not
     * shown beside it.
     */
    @JvmStatic
    fun autoTariff(): Boolean = AppUtils.isEnabled("auto_tariff_enabled")

    /**
     * How long a paid bank slip takes to release the credits, which the pending bank slip
     * warning names: the remote "bankslip_release_time" value, else the app's default text.
     */
    @JvmStatic
    fun getPendingWarningValue(context: Context): String =
        AppUtils.getConfigString("bankslip_release_time")?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.payment_bankslip_release_time)

    /** The side menu may show the partner (fleet and reseller) entries. */
    @JvmStatic
    fun isPartnerMenuEnabled(): Boolean = AppUtils.isEnabled("partner_menu_enabled")

    /**
     * The product list offers product types first (the buy screen then lists the types, and Back
     * from a type's products returns to the types).
     */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = AppUtils.isEnabled("product_types_enabled")

    /**
     * Called after the city changed: these settings are read live from the city and the remote
     * values, so the remote values are fetched again for the new city.
     */
    @JvmStatic
    fun refresh(context: Context) {
        AppUtils.fetchRemoteConfig(true, null)
    }

    /**
     * A text of the current city, from the cities strings that the remote config fetch stores
     * ("CITY_STRINGS" prefs, "citiesStringsRaw"): a JSON object by city code, then by screen
     * ([category]) and text ([key]). Null when the city, screen or text has none, so callers keep
     * their own text.
     */
    @JvmStatic
    fun getText(context: Context, category: ResourceCategory, key: ResourceKey): String? {
        val raw = AppUtils.getPrefs(context, "CITY_STRINGS").getString("citiesStringsRaw", null) ?: return null
        return try {
            val city = JSONObject(raw).optJSONObject(CityProvider.getCityCode()) ?: return null
            val texts = city.optJSONObject(category.rawValue) ?: return null
            if (texts.isNull(key.rawValue)) null else texts.optString(key.rawValue)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The activation detail shows the cancel grace period info at all times: a dynamic city that
     * lets a running activation be stopped. Otherwise it depends on showsGraceInfoWhileLoading.
     */
    @JvmStatic
    fun showsGraceInfo(): Boolean {
        if (!AppUtils.isDynamicCity()) return false
        return SessionStore.getPublicParkingConfig()?.supportsActivationStop == true
    }

    /**
     * While the activation can still be cancelled (the detail's loading state), the grace period
     * info shows where the city supports cancelation; the bundled cities do.
     */
    @JvmStatic
    fun showsGraceInfoWhileLoading(): Boolean {
        if (!AppUtils.isDynamicCity()) return true
        return SessionStore.getPublicParkingConfig()?.supportsCancelation == true
    }

    /**
     * The title of the parking (Zona Azul) card on the home screen, from the remote config; the
     * other cards take theirs from the app's strings.
     */
    @JvmStatic
    fun getZonaAzulTitle(): String? = AppUtils.getConfigString("zona_azul_title")

    /** The installed app's version name, or null when the package manager does not know it. */
    @JvmStatic
    fun getAppVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}
