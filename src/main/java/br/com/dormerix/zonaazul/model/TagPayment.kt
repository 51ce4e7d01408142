/*
 * Holds a tag's preferred payment method id, preferred wallet and billing configuration id as
 * plain nullable values; unlike the other models here it is not Parcelable.
 */
package br.com.dormerix.zonaazul.model

/**
 * Classe para configurações de pagamento de uma Tag.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class TagPayment(
        val preferredPaymentMethodId: Long?,
        val preferredWallet: String?,
        val billingConfigurationId: Long?
) {
    override fun toString(): String = "TagPayment(preferredPaymentMethodId=$preferredPaymentMethodId, " +
            "preferredWallet=$preferredWallet, billingConfigurationId=$billingConfigurationId)"
}
