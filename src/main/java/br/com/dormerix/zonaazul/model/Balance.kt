/*
 * A display row for an account balance: a title, optional detail and amount text, and a
 * pending-payment flag that is false unless set. Two fixed lists supply the rows.
 */
package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.Immutable

/**
 * Tells Compose these values never change after construction, so it can skip recomposition when
 * equal instances are passed again.
 */
@Immutable
data class Balance(
    val title: String,
    val detail: String?,
    val amount: String?,
    val hasPaymentPending: Boolean = false
)

/**
 * Five service balances whose amounts are already formatted for display. None sets
 * hasPaymentPending, so every row here carries false.
 */
val balanceList = listOf(
    Balance(
        title = "Tag Zul+",
        detail = null,
        amount = "R$ 30,00"
    ),
    Balance(
        title = "Zona Azul",
        detail = "São Paulo",
        amount = "7 CADs"
    ),
    Balance(
        title = "EstaR",
        detail = "Curitiba",
        amount = "R$ 20,00"
    ),
    Balance(
        title = "Rotativo",
        detail = "Belo Horizonte",
        amount = "10 rotativos"
    ),
    Balance(
        title = "Bens Protegidos",
        detail = "Seguro",
        amount = "5 horas"
    )
)

/**
 * Preset top-up choices where the title is the formatted label and amount holds plain digits, for
 * example "R$ 1.000" pairs with "1000".
 */
val balanceValueList = listOf(
    Balance(
        title = "R$ 100",
        detail = null,
        amount = "100"
    ),
    Balance(
        title = "R$ 150",
        detail = null,
        amount = "150"
    ),
    Balance(
        title = "R$ 200",
        detail = null,
        amount = "200"
    ),
    Balance(
        title = "R$ 500",
        detail = null,
        amount = "500"
    ),
    Balance(
        title = "R$ 1.000",
        detail = null,
        amount = "1000"
    ),
    Balance(
        title = "Outro valor",
        detail = null,
        amount = ""
    )
)
