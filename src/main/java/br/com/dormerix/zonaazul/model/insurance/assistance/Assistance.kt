package br.com.dormerix.zonaazul.model.insurance.assistance

import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Terms
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption

/**
 * Pre-checkout of an assistance package (GET assistance/pre-checkout): the package (productId,
 * title and its [assistance] info), the price card, the items listed, the services it covers,
 * the terms and the totals shown in the footer.
 */
data class Assistance(
    val productId: Long? = null,
    val title: String? = null,
    val assistance: AssistanceInfo? = null,
    val mainPaymentOption: InsurerPaymentOption? = null,
    val items: List<BasicOption>? = null,
    val services: HiredAssistanceServices? = null,
    val hasTerms: Boolean? = null,
    val termsText: String? = null,
    val terms: Terms? = null,
    val total: Float? = null,
    val totalFooterText: String? = null,
    val footer: AssistanceFooter? = null
)

/** The heading of an assistance package: its title and the segment and type tags under it. */
data class AssistanceInfo(
    val title: String? = null,
    val segment: String? = null,
    val type: String? = null
)

/** The note at the end of the assistance page. */
data class AssistanceFooter(
    val text: String? = null
)
