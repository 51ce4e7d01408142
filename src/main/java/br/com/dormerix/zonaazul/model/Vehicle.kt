package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * A vehicle of the user, as the API returns it and as Realm caches it inside the User.
 *
 * The stored fields keep the column order of the Realm schema (id first, as primary key, through
 * fuelTypes), and callers build vehicles positionally in that order, so new stored fields go at
 * the end of that group. Fields marked Ignore come from the API only: they are parceled between
 * screens but never written to Realm. The class stays open with defaults on every field because
 * Realm subclasses model classes and needs a no-arg constructor.
 */
@Parcelize
@TypeParceler<RealmList<FuelType>?, FuelTypeRealmListParceler>()
open class Vehicle(
    @field:PrimaryKey var id: Long? = null,
    // CAR, MOTORCYCLE, ...; an entry without a vehicle (unbound funds) has an empty type
    var type: String? = null,
    var alias: String? = null,
    var registrationPlate: String? = null,
    var renavam: String? = null,
    // state (UF) where the vehicle is registered
    var state: String? = null,
    var ownersDocument: String? = null,
    var brand: String? = null,
    var brandId: String? = null,
    var model: String? = null,
    var modelId: String? = null,
    var version: String? = null,
    var versionId: String? = null,
    var externalVersionId: String? = null,
    var year: Int? = null,
    var imageUrl: String? = null,
    var brandImageUrl: String? = null,
    // activation running for this vehicle, if any
    var activation: Activation? = null,
    // position of the vehicle in the user's list
    var order: Int = 0,
    var shouldAskForConfirmation: Boolean? = null,
    var trafficRestrictionAlertEnabled: Boolean? = null,
    var fuelTypes: RealmList<FuelType>? = null,
    // hash sent to web pages as vehicle_hash
    @field:Ignore var uniqueIdentifier: String? = null,
    // photos of the vehicle-sell flow and the state of its ad
    @field:Ignore var pictures: List<VehiclePicture?> = emptyList(),
    @field:Ignore var adInformation: UploadStatus? = null,
    // parking credits bound to this vehicle
    @field:Ignore var funds: List<OrderFunds>? = null,
    // whether the user said the vehicle is insured, as the vehicle form sends it
    @field:Ignore var hasInsurance: Boolean? = null,
) : RealmObject(), Parcelable, Comparable {

    /** Vehicles in selection sheets are matched by id, e.g. id 12 gives "12". */
    override val identifier: String?
        get() = id?.toString()
}
