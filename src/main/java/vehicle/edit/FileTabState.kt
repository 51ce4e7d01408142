package vehicle.edit

/**
 * The two tabs of the vehicle form: the model data (type, model, year, version) and the details
 * (plate, state, RENAVAM, owner's document, fuels).
 */
enum class FileTabState {
    ModelInfo,
    Details,
}
