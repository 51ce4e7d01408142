/*
 * A mutable holder of a category, installment values and a total, all nullable.
 */
package br.com.dormerix.zonaazul.model

class CCBPreviewRequest(var category: String? = null,
                        var monthlyInstallmentValue: Float? = null,
                        var monthlyInstallments: Int? = null,
                        var total: Float? = null)
