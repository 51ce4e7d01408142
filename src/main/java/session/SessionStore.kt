package session

import android.content.Context
import br.com.dormerix.zonaazul.model.Activation
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PublicParkingConfig
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import io.realm.Realm
import java.io.File

/**
 * Reads and updates the logged user as Realm keeps it: the user, the vehicles saved with it, the
 * vehicle selected on the screens (its id under "VEHICLE_SELECTED_ID"), the user's funds and the
 * pending order. Every read opens the default Realm, copies what it found out of Realm and closes
 * it again, so the objects handed out stay readable on any thread and after the instance closed.
 *
 * Screens grew several names for the same read (getSelectedVehicle, getCurrentVehicle,
 * getDefaultVehicle, ...); they all answer the same.
 */
object SessionStore {

    /** The preference the selected vehicle's id is kept under; absent reads as 0. */
    private const val SELECTED_VEHICLE_KEY = "VEHICLE_SELECTED_ID"

    /** The order the user arranged the vehicles in. */
    private const val VEHICLE_ORDER_FIELD = "order"

    /** Set false while a parking order request is on its way. */
    @Volatile
    private var enabled: Boolean = true

    /** Raised once the response of a parking order arrived and is being handled. */
    @Volatile
    private var processing: Boolean = false

    private inline fun <T> read(block: (Realm) -> T): T {
        val realm = Realm.getDefaultInstance()
        try {
            return block(realm)
        } finally {
            realm.close()
        }
    }

    private fun write(block: (Realm) -> Unit) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { block(it) }
        } finally {
            realm.close()
        }
    }

    //region User

    /** The logged user, or null when nobody is logged in. */
    @JvmStatic
    fun getUser(): User? = read { realm ->
        realm.where(User::class.java).findFirst()?.let { realm.copyFromRealm(it) }
    }

    @JvmStatic
    fun getUser(context: Context?): User? = getUser()

    @JvmStatic
    fun getCurrentUser(): User? = getUser()

    @JvmStatic
    fun currentUser(): User? = getUser()

    @JvmStatic
    fun loadUser(): User? = getUser()

    @JvmStatic
    fun getUserSession(context: Context?): User? = getUser()

    @JvmStatic
    fun currentSession(): User? = getUser()

    /**
     * The user a screen's analytics are logged with; screens keep it as their "session" and call
     * these once, when they have none yet.
     */
    @JvmStatic
    fun getSession(context: Context?): User? = getUser()

    @JvmStatic
    fun current(): User? = getUser()

    @JvmStatic
    fun create(): User? = getUser()

    /**
     * Replaces the stored user's funds with the ones an order or activation response carried; a
     * null value leaves the stored funds as they are.
     */
    @JvmStatic
    fun updateUserFunds(funds: Funds?) {
        if (funds == null) return
        write { realm ->
            val user = realm.where(User::class.java).findFirst() ?: return@write
            user.funds?.deleteFromRealm()
            user.funds = realm.copyToRealm(funds)
        }
    }

    @JvmStatic
    fun setFunds(funds: Funds?) = updateUserFunds(funds)

    @JvmStatic
    fun setUserFunds(funds: Funds?) = updateUserFunds(funds)

    /** Keeps the order as the user's pending order; null clears it. */
    @JvmStatic
    fun storeOrder(order: Order?) {
        write { realm ->
            val user = realm.where(User::class.java).findFirst()
            val stored = realm.where(Order::class.java).findAll()
            // The previous pending order is dropped first, so only one order is ever stored.
            if (user != null) user.pendingOrder = null
            stored.deleteAllFromRealm()
            if (order != null && order.id != null) {
                val managed = realm.copyToRealmOrUpdate(order)
                if (user != null) user.pendingOrder = managed
            }
        }
    }

    @JvmStatic
    fun saveOrder(order: Order?) = storeOrder(order)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    //endregion

    //region Vehicles

    /** The user's vehicles, sorted by that field when one is named. */
    @JvmStatic
    fun getVehicles(sortField: String?): List<Vehicle>? = read { realm ->
        val query = realm.where(Vehicle::class.java)
        val results = if (sortField != null) query.sort(sortField).findAll() else query.findAll()
        realm.copyFromRealm(results)
    }

    @JvmStatic
    fun vehicleList(sortField: String?): List<Vehicle>? = getVehicles(sortField)

    /** The stored vehicle whose field (a path like "activation.id" works too) has that value. */
    @JvmStatic
    fun findVehicle(value: Long?, field: String): Vehicle? {
        if (value == null) return null
        return read { realm ->
            realm.where(Vehicle::class.java).equalTo(field, value).findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    @JvmStatic
    fun findVehicleBy(value: Long?, field: String): Vehicle? = findVehicle(value, field)

    /** The stored vehicle with that plate; callers pass it upper-cased, as the API keeps it. */
    @JvmStatic
    fun findVehicleByPlate(plate: String?): Vehicle? {
        if (plate == null) return null
        return read { realm ->
            realm.where(Vehicle::class.java).equalTo("registrationPlate", plate).findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * The vehicle the screens work on: the one whose id was saved as selected, else the user's
     * first vehicle; null when the user has none.
     */
    @JvmStatic
    fun getSelectedVehicle(context: Context?): Vehicle? {
        val selectedId = if (context != null) AppUtils.getLongPref(context, SELECTED_VEHICLE_KEY) else 0L
        return read { realm ->
            val selected = if (selectedId > 0L) {
                realm.where(Vehicle::class.java).equalTo("id", selectedId).findFirst()
            } else {
                null
            }
            (selected ?: realm.where(Vehicle::class.java).sort(VEHICLE_ORDER_FIELD).findFirst())
                ?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * The home cards stored for the vehicle [vehicleId] (-1 when no vehicle is selected), detached
     * from Realm; null when none are stored for it.
     */
    @JvmStatic
    fun getDashboards(vehicleId: Long): List<Dashboard>? = read { realm ->
        realm.where(DashboardVehicle::class.java).equalTo("id", vehicleId).findFirst()
            ?.dashboards?.let { realm.copyFromRealm(it) }
    }

    /**
     * The stored vehicle with that plate, else a new unsaved one carrying the plate, renavam and
     * state (UF) given, for screens that look a plate up before the user has registered it.
     */
    @JvmStatic
    fun findOrCreateVehicle(plate: String?, renavam: String?, state: String?): Vehicle? {
        if (plate == null) return null
        return findVehicleByPlate(plate.uppercase()) ?: Vehicle(
            registrationPlate = plate.uppercase(),
            renavam = renavam,
            state = state
        )
    }

    @JvmStatic
    fun getVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun get(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun selectedVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun getCurrentVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun currentVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun getDefaultVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun defaultVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun loadVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    @JvmStatic
    fun getPreferredVehicle(context: Context?): Vehicle? = getSelectedVehicle(context)

    /** No vehicle is selected any more: the stored selection is cleared, so none is looked up later. */
    fun onVehicleMissing(context: Context?) {
        if (context != null) AppUtils.putLongPref(context, SELECTED_VEHICLE_KEY, 0L)
    }

    /** Saves a vehicle the API returned as new and adds it to the user's list. */
    @JvmStatic
    fun addVehicle(context: Context?, vehicle: Vehicle?) {
        if (vehicle?.id == null) return
        write { realm ->
            val managed = realm.copyToRealmOrUpdate(vehicle)
            val vehicles = realm.where(User::class.java).findFirst()?.vehicles
            if (vehicles != null && !vehicles.contains(managed)) vehicles.add(managed)
        }
    }

    /**
     * Writes the API's copy over the stored vehicle with that id and hands back what is stored
     * now; null when the copy is not of that vehicle.
     */
    @JvmStatic
    fun updateVehicle(id: Long?, vehicle: Vehicle?): Vehicle? {
        if (id == null || vehicle?.id != id) return null
        write { realm -> realm.copyToRealmOrUpdate(vehicle) }
        return findVehicle(id, "id")
    }

    @JvmStatic
    fun saveVehicle(id: Long?, vehicle: Vehicle?): Vehicle? = updateVehicle(id, vehicle)

    /**
     * Deletes the files kept for that vehicle: the CRLV documents, saved under the vehicle's plate
     * without spaces or dashes.
     */
    @JvmStatic
    fun deleteVehicleFilesFromCache(context: Context, vehicleId: Long?) {
        val plate = findVehicle(vehicleId, "id")?.registrationPlate ?: return
        val cleanPlate = plate.replace(" ", "").replace("-", "")
        if (cleanPlate.isEmpty()) return
        val folder = File(context.filesDir, "CRLV")
        folder.listFiles()?.forEach { file ->
            if (file.name.startsWith(cleanPlate)) file.delete()
        }
    }

    /**
     * Puts an activation on a vehicle: the vehicle with vehicleId when given, else the one whose
     * current activation has activationId. A null activation takes the vehicle's activation away.
     */
    @JvmStatic
    fun setActivation(vehicleId: Long?, activationId: Long?, activation: Activation?) {
        write { realm ->
            val query = realm.where(Vehicle::class.java)
            val vehicle = when {
                vehicleId != null -> query.equalTo("id", vehicleId).findFirst()
                activationId != null -> query.equalTo("activation.id", activationId).findFirst()
                else -> null
            } ?: return@write
            vehicle.activation = if (activation != null) realm.copyToRealmOrUpdate(activation) else null
        }
    }

    //endregion

    //region City

    /**
     * The parking config of the city stored in Realm (the app keeps one city), or null when no
     * city or no config is stored. Screens read it only for dynamic cities.
     */
    @JvmStatic
    fun getPublicParkingConfig(): PublicParkingConfig? = read { realm ->
        realm.where(City::class.java).findFirst()?.publicParkingConfig?.let { realm.copyFromRealm(it) }
    }

    //endregion

    /**
     * Stores the time carried by a TimestampHolder2 request once the server accepted it
     * (CallbackHandler kind 18), in the app's "session" preferences under "timestamp".
     */
    @JvmStatic
    fun saveTimestamp(context: Context?, timestamp: Long) {
        context?.getSharedPreferences("session", Context.MODE_PRIVATE)?.edit()?.putLong("timestamp", timestamp)?.apply()
    }
}
