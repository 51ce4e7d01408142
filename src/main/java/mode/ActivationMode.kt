package mode

/**
 * How the activation screen asks for the parking, as the city's parking config names it in
 * activationTemplate:
 * - ZoneTypeOnly: only the zone type's factors are listed (no quantity dialog);
 * - OptionZoneType: the quantity of cards is chosen for the zone type, up to its maxCads;
 * - AddressRequired: the parking address is picked on the map, not the vehicle selector;
 * - ZoneTypeOption: the zone type itself is the option chosen, shown by its name.
 */
enum class ActivationMode {
    ZoneTypeOnly,
    OptionZoneType,
    AddressRequired,
    ZoneTypeOption;

    companion object {
        /** The mode named by a template, ignoring case; null for no template or an unknown one. */
        @JvmStatic
        fun fromTemplate(template: String?): ActivationMode? =
            template?.trim()?.let { name -> entries.firstOrNull { it.name.equals(name, ignoreCase = true) } }
    }
}
