/*
 * Plain holder for an optional brand id, brand model and list of model ids.
 */
package br.com.dormerix.zonaazul.model.form

data class InsurerVehicleModelDetailBody(
        val brandId: Long? = null,
        val brandModel: String? = null,
        val modelIds: List<Long>? = null
)
