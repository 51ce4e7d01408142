package vehicles

import br.com.dormerix.zonaazul.model.Vehicle

/** Builds app vehicles from the few fields other services return for them. */
object VehicleFactory {

    /** A vehicle known only by its plate (as a monthly plan lists its vehicles). */
    @JvmStatic
    fun fromPlate(registrationPlate: String?): Vehicle = Vehicle(registrationPlate = registrationPlate)
}
