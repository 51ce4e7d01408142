/*
 * Three nullable strings, used for both tokenizationData and processingData.
 */
package br.com.dormerix.zonaazul.googlepay.model

data class GooglePayData(var token: String?,
                         var status: String?,
                         var type: String?)
