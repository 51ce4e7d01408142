/*
 * Defines the user record that Realm persists and that Android can pass between components as a
 * Parcelable. Realm stores every constructor property except the @Ignore ones, which still travel
 * in a Parcel because @Parcelize writes all primary-constructor properties. The three RealmList
 * property types are parceled through the parcelers named above.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

// Realm lists are parceled through dedicated parcelers
@Parcelize
@TypeParceler<RealmList<Vehicle>?, VehicleRealmListParceler>()
@TypeParceler<RealmList<PaymentMethod>?, PaymentMethodRealmListParceler>()
@TypeParceler<RealmList<String>?, StringRealmListParceler>()
/**
 * Left open and given a default for every parameter so that Realm can subclass it and create it
 * through the no-argument constructor that Kotlin then generates; the id primary key is nullable.
 */
open class User(
    @field:PrimaryKey var id: Long? = null,
    var name: String? = null,
    var email: String? = null,
    var emailStatus: String? = null,
    var document: String? = null,
    var phoneNumber: String? = null,
    var birthdate: String? = null,
    var password: String? = null,
    var vehicles: RealmList<Vehicle>? = null,
    var paymentMethods: RealmList<PaymentMethod>? = null,
    var funds: Funds? = null,
    var acceptTermsOfUse: Boolean? = null,
    var tfaHash: String? = null,
    var pin: String? = null,
    var pendingOrder: Order? = null,
    var publicKey: String? = null,
    var roles: RealmList<String>? = null,
    var referral: Referral? = null,
    @field:Ignore var refreshToken: String? = null,
    @field:Ignore var timeZone: String? = null,
    @field:Ignore var referralCode: String? = null,
    @field:Ignore var token: String? = null,
    @field:Ignore var socialProvider: String? = null,
    @field:Ignore var configs: Map<String, Boolean>? = null,
) : RealmObject(), Parcelable
