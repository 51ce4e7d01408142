/*
 * Describes one payment method; tokenizationData and processingData share the GooglePayData type,
 * and every field is nullable and reassignable.
 */
package br.com.dormerix.zonaazul.googlepay.model

data class GooglePaymentMethodData(var description: String?,
                                   var info: GooglePayInfo?,
                                   var tokenizationData: GooglePayData?,
                                   var processingData: GooglePayData?,
                                   var type: String?)
