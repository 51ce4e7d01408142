package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.Ignore
import kotlinx.parcelize.Parcelize

/**
 * One card of a dashboard (the home, a vehicle's page, a stack's page): what the API or the remote
 * config (under contentKey) says to show and where a tap leads. style picks the card's layout
 * ("INSURER_PREQUOTE_WIDGET_LARGE", ...), type how url is opened ("EXTERNAL", ...). A card can
 * hold a stack of further cards, a widget with labels and a call to action, or a request for
 * missing profile data. Realm keeps the cards of the home and of each vehicle (DashboardVehicle).
 */
@Parcelize
open class Dashboard(
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var badgeText: String? = null,
    var badgeStyle: String? = null,
    var imageUrl: String? = null,
    var imageRenderingMode: String? = null,
    var status: String? = null,
    var statusText: String? = null,
    var statusColor: String? = null,
    var backgroundColor: ThemeColor? = null,
    var theme: String? = null,
    var style: String? = null,
    var type: String? = null,
    var url: String? = null,
    var profileDataRequirement: ProfileDataRequirement? = null,
    var contentLayout: String? = null,
    var interfaceStyleImage: InterfaceStyleImage? = null,
    // width over height of the card's image
    var aspectRatio: Float? = null,
    var aspectRatioKey: String? = null,
    var imageKey: String? = null,
    var imageScaleType: String? = null,
    // the remote config key whose JSON fills the fields the API left empty
    var contentKey: String? = null,
    var inboxId: String? = null,
    var stack: DashboardStack? = null,
    var widget: DashboardStackWidget? = null,
    var borderWidth: Int? = null,
    var borderColor: ThemeColor? = null,
    // a link opened instead of url; not stored
    @field:Ignore var redirect: String? = null,
    // the vehicle and user a parking card (ZONA_AZUL) shows its running activation for; not stored
    @field:Ignore var vehicle: Vehicle? = null,
    @field:Ignore var user: User? = null,
) : RealmObject(), Parcelable
