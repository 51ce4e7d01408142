/*
 * Singleton that exposes the shared city list and builds a JSON string for one city with string
 * templates. printJson emits id, city, state and cityCode, then adds a publicParkingConfig object
 * only when the city has one.
 */
package br.com.dormerix.zonaazul.model

object CityRepo {

    var currentCity: Int = 0

    val list: List<City>
        get() = cityList

    /**
     * The outer let returns null for a null city. Null fields print as the text null, so a city
     * with no config gives {"id":"…","city":"São Paulo","state":"SP","cityCode":"SAO"}, and a null
     * state gives "state":"null".
     */
    fun printJson(city: City?) = city?.let {
        val config = it.publicParkingConfig
        // An absent config yields an empty string, leaving the object closed right after cityCode.
        val configJson = config?.let {
            // The leading comma joins this fragment onto the cityCode entry. Values placed without
            // quotes must render as JSON literals such as true or false.
            with(it) {
                ",\"publicParkingConfig\":{" +
                        "\"shortName\":\"$shortName\"," +
                        "\"trafficCompanyName\":\"$trafficCompanyName\"," +
                        "\"parkingServiceName\":\"$parkingServiceName\"," +
                        "\"smsActivationNeedsRule\":$smsActivationNeedsRule," +
                        "\"accentColor\":\"$accentColor\"," +
                        "\"showsOrderProductDetail\":$showsOrderProductDetail," +
                        "\"showsCityFooterBar\":$showsCityFooterBar," +
                        "\"hasOrderFunds\":$hasOrderFunds," +
                        "\"shouldHighlightActivationButtons\":$shouldHighlightActivationButtons," +
                        "\"activationDetailButtonBordered\":$activationDetailButtonBordered," +
                        "\"supportsExtension\":$supportsExtension," +
                        "\"supportsCancelation\":$supportsCancelation," +
                        "\"supportsActivationStop\":$supportsActivationStop," +
                        "\"registrationPlateDefaultsToMercosulStandard\":$registrationPlateDefaultsToMercosulStandard," +
                        "\"activationTemplate\":\"${activationTemplate}\"}"
            }
        } ?: ""

        "{\"id\":\"${it.id}\"," +
                "\"city\":\"${it.city}\"," +
                "\"state\":\"${it.state}\"," +
                "\"cityCode\":\"${it.cityCode}\"" +
                "$configJson}"
    }
}
