/*
 * Defines a Realm-persisted city record that also implements this package's Comparable, with id
 * serving as its identifier, and can be flattened into a Parcel. Every constructor parameter has a
 * default, so City() can be built with no arguments, and each parameter seeds a mutable property.
 * writeToParcel writes five strings and then the nested config. The Creator reads them in the same
 * order and passes them by position to the primary constructor. The file also holds cityList, a
 * fixed in-memory list of cities.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class City(id: String? = null, city: String? = null, cityCode: String? = null, state: String? = null,
                boundsFormat: String? = null, publicParkingConfig: PublicParkingConfig? = null) : RealmObject(),
        Parcelable, Comparable {

    var id: String? = id
    var city: String? = city
    var cityCode: String? = cityCode
    var state: String? = state
    var boundsFormat: String? = boundsFormat
    var publicParkingConfig: PublicParkingConfig? = publicParkingConfig

    /**
     * The identifier is simply id, so two cities with the same id share an identifier whatever
     * their other fields hold.
     */
    override val identifier: String?
        get() = id

    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(city)
        dest.writeString(cityCode)
        dest.writeString(state)
        dest.writeString(boundsFormat)
        // writeParcelable also records the config's class name so that readParcelable can find its
        // creator; a null config is written as a null marker.
        dest.writeParcelable(publicParkingConfig, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<City> {
        /**
         * The reads mirror writeToParcel: id, city, cityCode, state, boundsFormat, then the
         * config. City's class loader is passed so that the PublicParkingConfig class can be
         * resolved.
         */
        override fun createFromParcel(parcel: Parcel) = City(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readParcelable<PublicParkingConfig>(City::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<City>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}

/**
 * Holds 24 entries, each with an id, a display name, a three-letter code and a two-letter state,
 * with boundsFormat and config left null. São Paulo comes first, the rest run mostly
 * alphabetically, and Salvador, Joinville and Rio de Janeiro come last. CityRepo.list returns this
 * list.
 */
val cityList: List<City> = listOf(
        City("5bbeb5346ba44b8cc3d8c51a", "São Paulo", "SAO", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c418", "Americana", "AME", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c424", "Araraquara", "ARA", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c438", "Belo Horizonte", "BHZ", "MG", null, null),
        City("5bbeb5346ba44b8cc3d8c45a", "Caucaia", "CAU", "CE", null, null),
        City("5f42ea73c4fc5fa3db97aac1", "Cajazeiras", "CJZ", "PB", null, null),
        City("5bbeb5346ba44b8cc3d8c46a", "Curitiba", "CWB", "PR", null, null),
        City("5bbeb5346ba44b8cc3d8c476", "Fortaleza", "FTZ", "CE", null, null),
        City("5bbeb5346ba44b8cc3d8c496", "Itatiba", "ITA", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c49b", "Jacarei", "JAC", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c4a4", "Juazeiro do Norte", "JDN", "CE", null, null),
        City("5bbeb5346ba44b8cc3d8c4a5", "Juiz de Fora", "JZF", "MG", null, null),
        City("5bbeb5346ba44b8cc3d8c4ac", "Limeira", "LIM", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c4be", "Mogi das Cruzes", "MOG", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c4f5", "Rio Claro", "RIC", "SP", null, null),
        City("5fbc36c0dfe4f4ff707bc2ec", "Salgueiro", "SGR", "PE", null, null),
        City("5bbeb5346ba44b8cc3d8c4fe", "Santa Bárbara D'Oeste", "SBO", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c507", "Santo André", "STA", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c50a", "São Bernardo do Campo", "SBC", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c50c", "São Carlos", "SCA", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c52a", "Taubaté", "TAU", "SP", null, null),
        City("5bbeb5346ba44b8cc3d8c4fd", "Salvador", "SSA", "BA", null, null),
        City("5bbeb5346ba44b8cc3d8c4a2", "Joinville", "JVL", "SC", null, null),
        City("5bbeb5346ba44b8cc3d8c4f7", "Rio de Janeiro", "RIO", "RJ", null, null)
)
