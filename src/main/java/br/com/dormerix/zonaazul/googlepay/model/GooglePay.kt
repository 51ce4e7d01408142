/*
 * Top-level payment record with two version numbers and nested method data, all nullable.
 */
package br.com.dormerix.zonaazul.googlepay.model

data class GooglePay(var apiVersion: Int?,
                     var apiVersionMinor: Int?,
                     var paymentMethodData: GooglePaymentMethodData?)
