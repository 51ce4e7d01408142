package app.support

import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.CityRepo
import br.com.dormerix.zonaazul.model.PublicParkingConfig
import io.realm.Realm

/**
 * The city the user picked. The app keeps one city in Realm, together with its parking config;
 * picking another replaces both. Reads copy the city out of Realm and close the instance again, so
 * the city handed out stays readable on any thread.
 */
object CityProvider {

    /** The stored city, or null before one is picked (or after it was reset). */
    @JvmStatic
    fun getCurrentCity(): City? {
        val realm = Realm.getDefaultInstance()
        try {
            return realm.where(City::class.java).findFirst()?.let { realm.copyFromRealm(it) }
        } finally {
            realm.close()
        }
    }

    /**
     * Replaces the stored city: the old parking config and the old city are deleted before the new
     * city is copied in. A null city only clears them.
     */
    @JvmStatic
    fun setCurrentCity(city: City?) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { r ->
                r.where(PublicParkingConfig::class.java).findFirst()?.deleteFromRealm()
                r.where(City::class.java).findFirst()?.deleteFromRealm()
                if (city != null) {
                    r.copyToRealm(city)
                }
            }
        } finally {
            realm.close()
        }
    }

    /**
     * The city the multi-city picker lists first: the entry of the bundled city table that
     * CityRepo.currentCity points at; null when the index lies outside the table.
     */
    @JvmStatic
    fun getDefaultCity(): City? = CityRepo.list.getOrNull(CityRepo.currentCity)

    /** The stored city's code ("BHZ"); empty when no city is stored. */
    @JvmStatic
    fun getCityCode(): String = getCurrentCity()?.cityCode ?: ""
}
