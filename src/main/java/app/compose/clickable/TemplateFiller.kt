/*
 * Fills a template by replacing vehicle and uid placeholders, each in several spellings, in raw
 * and URL-encoded form. fillVehicleTemplate chains replacePlaceholder calls and skips any group
 * whose value is null. TemplateFiller offers the same call to Java under two names.
 */
package app.compose.clickable

import br.com.dormerix.zonaazul.model.Vehicle
import java.net.URLEncoder

fun String.fillVehicleTemplate(vehicle: Vehicle?, uid: Long?): String {
    var result = this
    // Spaces and hyphens are stripped from the plate, so "ABC 1D-23" becomes "ABC1D23".
    vehicle?.registrationPlate?.let { plate ->
        val sanitizedPlate = plate.replace(" ", "").replace("-", "")
        result = result.replacePlaceholder("[vehicleRegistrationPlate]", sanitizedPlate)
        result = result.replacePlaceholder("[vehicle_registration_plate]", sanitizedPlate)
        result = result.replacePlaceholder("[registrationPlate]", sanitizedPlate)
        result = result.replacePlaceholder("[registration_plate]", sanitizedPlate)
    }

    // The renavam and state values go in unchanged.
    vehicle?.renavam?.let { code ->
        result = result.replacePlaceholder("[vehicleRegistrationCode]", code)
        result = result.replacePlaceholder("[vehicle_registration_code]", code)
        result = result.replacePlaceholder("[registrationCode]", code)
        result = result.replacePlaceholder("[registration_code]", code)
    }

    vehicle?.state?.let { uf ->
        result = result.replacePlaceholder("[vehicleUF]", uf)
        result = result.replacePlaceholder("[vehicleUf]", uf)
        result = result.replacePlaceholder("[vehicle_uf]", uf)
        result = result.replacePlaceholder("[uf]", uf)
    }

    uid?.let {
        result = result.replacePlaceholder("[uid]", it.toString())
    }

    return result
}

fun String.replacePlaceholder(placeholder: String, replacement: String?): String {
    // A null replacement leaves the string as it is, so a placeholder without a value stays in the
    // text.
    if (replacement == null) {
        return this
    }
    // The placeholder may also appear URL-encoded
    val encoded = URLEncoder.encode(placeholder, "UTF-8")
    // replace is literal and covers every occurrence; "[uid]" encodes to "%5Buid%5D", so both
    // forms get the value.
    return replace(placeholder, replacement).replace(encoded, replacement)
}

/** Java-style entry points of the template helpers above, for callers that name the class. */
object TemplateFiller {
    @JvmStatic
    fun fillVehicleTemplate(template: String, vehicle: Vehicle?, uid: Long?): String =
        template.fillVehicleTemplate(vehicle, uid)

    @JvmStatic
    fun fill(template: String, vehicle: Vehicle?, uid: Long?): String =
        template.fillVehicleTemplate(vehicle, uid)
}
