/*
 * Builds fixed composable snippets that draw monthly parking billing rows and breakdown cards from
 * hard-coded amounts, with no parameters or state. Single rows call BillingDayItem or
 * BillingInfoItem directly. Each breakdown card builds a list of BillingItem, then walks it in
 * order. Each entry's type decides whether it becomes a divider or an info row, and its valueStyle
 * picks the highlight key. Each lambda is built once when the object initializes and can be
 * invoked from any composition in any order, since none reads or writes shared state.
 */
package parking.monthly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.monthly.BillingItem
import br.com.jalravo.bhz.R

object ParkingMonthlyBillingSingletons {
    /**
     * The day option is drawn unselected, unlike firstDayItem below, which passes selected = true.
     */
    @JvmField
    val fifthDayItem: @Composable () -> Unit = {
        BillingDayItem(title = "Dia 5", selected = false)
    }

    @JvmField
    val planValueInfo: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // No valueHighlight argument is passed, so the default value declared by
            // BillingInfoItem applies.
            BillingInfoItem(
                title = "Valor do plano",
                value = "R$ 400,00",
                valueType = "DEFAULT"
            )
        }
    }

    @JvmField
    val discountInfo: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // The 80,00 deduction is 20% of the 400,00 plan value, shown with the success
            // highlight.
            BillingInfoItem(
                title = "Desconto (20%)",
                value = "- R$ 80,00",
                valueType = "POSITIVE",
                valueHighlight = "HIGHLIGHT_SUCCESS"
            )
        }
    }

    @JvmField
    val additionalFeeInfo: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // This fee is drawn with the error highlight. It is not part of the 320,00 shown by
            // totalInfo.
            BillingInfoItem(
                title = "Taxa adicional",
                value = "R$ 50,00",
                valueType = "NEGATIVE",
                valueHighlight = "HIGHLIGHT_ERROR"
            )
        }
    }

    @JvmField
    val totalInfo: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // 320,00 is the 400,00 plan value minus the 80,00 discount.
            BillingInfoItem(
                title = "Total",
                value = "R$ 320,00",
                isBold = false,
                valueType = "TOTAL"
            )
        }
    }

    /**
     * List order is render order, and each card keeps a single SEPARATOR entry before the total.
     */
    @JvmField
    val discountBreakdown: @Composable () -> Unit = {
        val items = listOf(
            BillingItem("Valor do plano", 400.0f, "<highlight>R$ 405,00</highlight>", "DEFAULT", "POSITIVE"),
            BillingItem("Desconto (20%)", 80.0f, "- R$ 80,00", "DEFAULT", "NEGATIVE"),
            BillingItem("Desconto (20%)", 80.0f, "- R$ 80,00", "TOTAL", "POSITIVE"),
            BillingItem(type = "SEPARATOR"),
            BillingItem("Total", 320.0f, "R$ 320,00", "TOTAL", "NEUTRAL")
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            // The when has no else branch, so an entry whose type is not SEPARATOR, DEFAULT or
            // TOTAL draws nothing. The valueStyle maps POSITIVE to HIGHLIGHT_SUCCESS and NEGATIVE
            // to HIGHLIGHT_ERROR, and any other style, including NEUTRAL, falls back to HIGHLIGHT.
            items.forEach { item ->
                when (item.type) {
                    "SEPARATOR" -> Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = colorResource(R.color.line),
                        thickness = 2.dp
                    )
                    "DEFAULT", "TOTAL" -> BillingInfoItem(
                        title = item.title,
                        value = item.formattedValue,
                        isBold = false,
                        valueType = item.type ?: "DEFAULT",
                        valueHighlight = when (item.valueStyle) {
                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                            else -> "HIGHLIGHT"
                        }
                    )
                }
            }
        }
    }

    /**
     * The items add up as 200 + 400 − 200 − 40 = 360, matching the Total entry. The two discounts
     * equal 50% and 10% of the 400,00 monthly value.
     */
    @JvmField
    val proratedBreakdown: @Composable () -> Unit = {
        val items = listOf(
            BillingItem("Dias restantes (15 dias)", 200.0f, "R$ 200,00", "DEFAULT", "NEUTRAL"),
            BillingItem("Pr\u00f3ximo m\u00eas", 400.0f, "R$ 400,00", "DEFAULT", "NEUTRAL"),
            BillingItem("Desconto primeira cobran\u00e7a (50%)", 200.0f, "- R$ 200,00", "DEFAULT", "POSITIVE"),
            BillingItem("Desconto adicional (10%)", 40.0f, "- R$ 40,00", "DEFAULT", "POSITIVE"),
            BillingItem(type = "SEPARATOR"),
            BillingItem("Total", 360.0f, "R$ 360,00", "TOTAL", "NEUTRAL")
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            // Modifiers apply from the outside in: a 16dp outer margin, then the rounded card
            // background, then 20dp of inner padding around the rows.
            items.forEach { item ->
                when (item.type) {
                    "SEPARATOR" -> Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = colorResource(R.color.line),
                        thickness = 2.dp
                    )
                    "DEFAULT", "TOTAL" -> BillingInfoItem(
                        title = item.title,
                        value = item.formattedValue,
                        isBold = false,
                        valueType = item.type ?: "DEFAULT",
                        valueHighlight = when (item.valueStyle) {
                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                            else -> "HIGHLIGHT"
                        }
                    )
                }
            }
        }
    }

    /**
     * The plan card computes 400 − 80 = 320, the same figures as the single planValueInfo,
     * discountInfo and totalInfo rows.
     */
    @JvmField
    val planBreakdown: @Composable () -> Unit = {
        val items = listOf(
            BillingItem("Valor do plano", 400.0f, "R$ 400,00", "DEFAULT", "NEUTRAL"),
            BillingItem("Desconto (20%)", 80.0f, "- R$ 80,00", "DEFAULT", "POSITIVE"),
            BillingItem(type = "SEPARATOR"),
            BillingItem("Total", 320.0f, "R$ 320,00", "TOTAL", "NEUTRAL")
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            // Every info row passes isBold = false, so the Total row is set apart only by the
            // TOTAL value type and the divider above it.
            items.forEach { item ->
                when (item.type) {
                    "SEPARATOR" -> Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = colorResource(R.color.line),
                        thickness = 2.dp
                    )
                    "DEFAULT", "TOTAL" -> BillingInfoItem(
                        title = item.title,
                        value = item.formattedValue,
                        isBold = false,
                        valueType = item.type ?: "DEFAULT",
                        valueHighlight = when (item.valueStyle) {
                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                            else -> "HIGHLIGHT"
                        }
                    )
                }
            }
        }
    }

    /**
     * This is the only day option marked as selected.
     */
    @JvmField
    val firstDayItem: @Composable () -> Unit = {
        BillingDayItem(title = "Dia 1", selected = true)
    }
}
