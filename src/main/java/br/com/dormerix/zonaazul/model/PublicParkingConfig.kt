package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.parcelize.Parcelize

/**
 * The public parking (zona azul) rules of a city that comes from the API (a dynamic city), kept
 * in Realm with the stored City. Every field may be missing in an old copy; a missing field makes
 * the main screen fetch the city again.
 */
@Parcelize
open class PublicParkingConfig(
    var shortName: String? = null,
    // the city's traffic authority, named in texts about fines and rules
    var trafficCompanyName: String? = null,
    // the parking service's own name ("Zona Azul", "Área Azul", ...)
    var parkingServiceName: String? = null,
    // whether an SMS activation must carry the rule keyword
    var smsActivationNeedsRule: Boolean? = null,
    var accentColor: String? = null,
    var showsOrderProductDetail: Boolean? = null,
    var showsCityFooterBar: Boolean? = null,
    // whether the city sells parking cards kept as the user's balance
    var hasOrderFunds: Boolean? = null,
    var shouldHighlightActivationButtons: Boolean? = null,
    var activationDetailButtonBordered: Boolean? = null,
    var supportsExtension: Boolean? = null,
    var supportsCancelation: Boolean? = null,
    var supportsActivationStop: Boolean? = null,
    var registrationPlateDefaultsToMercosulStandard: Boolean? = null,
    // the name of the activation screen's mode (see ActivationMode)
    var activationTemplate: String? = null
) : RealmObject(), Parcelable
