/*
 * Shows the details of one booking fare as a scrolling list of cards: location header, map,
 * highlights and available discounts. A price footer is drawn over the bottom of that list. The
 * footer reports its measured size into remembered state, and a spacer at the end of the list
 * reads that size, so the last card can scroll clear of the footer. The fare and all callbacks are
 * optional, and a null fare passes null data on to every card. The preview renders the screen with
 * a sample fare.
 */
@file:JvmName("BookingAvailabilityDetailKt")
@file:JvmMultifileClass

package booking.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingFilter
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.bhz.R

import app.booking.calendar.BookingCardCheckListNew
import app.booking.calendar.BookingCardFooterPriceNew
import app.booking.calendar.BookingCardMapNew
import app.booking.calendar.BookingHeaderLocation

/**
 * Renders the screen twice, once with night mode off and once with it on, so both themes can be
 * checked side by side.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BookingAvailabilityDetailPreview() {
    // The sample fare has two highlights and one discount, so both checklist cards and the footer
    // show content.
    BookingAvailabilityDetailScreen(
        bookingFare = BookingFare(
            id = 1L,
            garageGroupId = 1L,
            title = "Estacionamento Oficila Aeroporto de Viracopos",
            walkingDistance = "10km",
            highlights = listOf("RECOMENDADO PARA VOCÊ", "MAIS BARATO"),
            discounts = listOf(
                BookingDiscount(
                    discountId = 8L,
                    documentDiscountType = "REGISTRATION_PLATE",
                    title = "Porto - 15 %",
                    subtitle = "Porto Seguro",
                    value = 15f,
                    discountType = "PERCENT",
                    valueDescription = "-15%",
                    formattedDiscount = "Porto Seguro <highlight>-15%</highlight>"
                )
            ),
            total = 120f,
            supportsPromotionCode = false,
            isDiscountApplied = false,
            garage = BookingGarage(
                1L,
                name = "Garage name",
                onSite = true,
                street = "Rua example",
                number = "123",
                city = "São Paulo",
                zipcode = "04102-000",
                lat = -23.0,
                lng = -40.0,
                nonCancelableInfo = QuoteSheet(
                    title = "Reserva não cancelável",
                    buttonTitle = "Ok, entendi",
                    text = """
                        O cancelamento é gratuito até 3 horas antes do início da reserva.
                        Após este prazo, serão seguidas as regras e procedimentos descritos nos Termos e Condições de Utilização do serviço.
                    """.trimIndent()
                )
            ),
            tags = listOf("item 1", "item 2"),
            filters = listOf(
                BookingFilter(title = "FILTROS", isSelected = true),
                BookingFilter(title = "FILTROS", isSelected = false)
            )
        )
    )
}


@Composable
fun BookingAvailabilityDetailScreen(
    modifier: Modifier = Modifier,
    bookingFare: BookingFare? = null,
    onFooterClick: (() -> Unit)? = null,
    onCouponClick: ((String) -> Unit)? = null
) {

    // Holds the footer's size in pixels and starts at zero, so on the first frame the trailing
    // spacer has no height. Once onSizeChanged reports a size, the spacer recomposes: a 240 px
    // tall footer at density 3 gives an 80 dp spacer.
    val spacerSize = remember { mutableStateOf(IntSize.Zero) }

    val booking_coupon = stringResource(R.string.booking_coupon)

    // The Box stacks its children, so the footer, declared after the list and aligned to the
    // bottom, is drawn on top of the list.
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            content = {
                item {
                    Spacer(modifier = Modifier.size(20.dp))
                    BookingHeaderLocation(
                        fare = bookingFare,
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // Only the garage goes to the map card. A route click passes its address
                    // string on to onCouponClick, and nothing happens when that callback is null.
                    BookingCardMapNew(
                        garage = bookingFare?.garage,
                        onClickRoute = { address ->
                            onCouponClick?.invoke(address)
                        }
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // With a null bookingFare the list is null, and the card gets no highlights
                    // to list.
                    BookingCardCheckListNew(
                        type = "HIGHLIGHT",
                        title = stringResource(R.string.booking_benefits),
                        list = bookingFare?.highlights
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // Each discount contributes its formattedDiscount, and discounts without one
                    // are dropped by mapNotNull. A null fare or null discounts gives a null list.
                    BookingCardCheckListNew(
                        type = "DISCOUNTS",
                        title = stringResource(R.string.booking_discount_available),
                        list = bookingFare?.discounts?.mapNotNull { it.formattedDiscount },
                        footer = "Desconto será aplicado na etapa de pagamento."
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // Leaves room below the list for the footer's measured height
                    Spacer(
                        modifier = Modifier
                            .size(
                                width = 1.dp,
                                height = LocalDensity.current.run { spacerSize.value.height.toDp() }
                            )
                    )
                }
            }
        )

        // The footer sits over the list instead of after it, so its height has to be mirrored by
        // the spacer at the end of the list.
        BookingCardFooterPriceNew(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // Runs each time the footer's measured size changes. Writing the state
                    // invalidates the spacer that reads it, keeping the room at the end of the
                    // list equal to the footer's current height.
                    spacerSize.value = it
                },
            fare = bookingFare,
            onClickMsgCreditCard = {
                onFooterClick?.invoke()
            }
        )
    }
}
