/*
 * Two nullable flags, where null means unset rather than false.
 */
package br.com.dormerix.zonaazul.googlepay.model

data class GooglePayAssuranceDetails(var accountVerified: Boolean?,
                                     var cardHolderAuthenticated: Boolean?)
