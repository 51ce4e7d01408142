/*
 * Keeps string constants that name kinds of requirement, so callers share one spelling.
 */
package br.com.dormerix.zonaazul.model

object RequirementType {
    const val USER_REGISTER = "USER_REGISTER"
    const val VEHICLE_REGISTER = "VEHICLE_REGISTER"
    const val VEHICLE_REGISTRATION_CODE = "VEHICLE_REGISTRATION_CODE"
    const val VEHICLE_MODEL_YEAR_VERSION = "VEHICLE_MODEL_YEAR_VERSION"
}
