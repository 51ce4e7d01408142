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

import components.BookingCardCheckListNew
import components.BookingCardFooterPriceNew
import components.BookingCardMapNew
import components.BookingHeaderLocation

@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BookingAvailabilityDetailPreview() {
    BookingAvailabilityDetailScreen(
        bookingFare = BookingFare(
            id = 1L,
            marketplaceId = 1L,
            name = "Estacionamento Oficila Aeroporto de Viracopos",
            distance = "10km",
            filter = listOf("item 1", "item 2"),
            rating = 100f,
            null,
            discount = listOf(
                BookingDiscount(
                    id = 8,
                    type = "REGISTRATION_PLATE",
                    partnerName = "Porto Seguro",
                    discountTitle = "Porto - 15 %",
                    discountValue = 15f,
                    discountType = "PERCENT",
                    discountDescription = "-15%",
                    text = "Porto Seguro <highlight>-15%</highlight>"
                )
            ),
            price = 120f,
            false,
            false,
            garage = BookingGarage(
                1L,
                name = "Garage name",
                verifiedLocation = true,
                hasMaps = true,
                street = "Rua example",
                streetNumber = "123",
                country = "Brasil",
                city = "São Paulo",
                state = "São Paulo",
                postalCode = "04102-000",
                latitude = -23.0,
                longitude = -40.0,
                observation = "null",
                quoteSheet = QuoteSheet(
                    label = "Reserva não cancelável",
                    buttonLabel = "Ok, entendi",
                    message = """
                        O cancelamento é gratuito até 3 horas antes do início da reserva.
                        Após este prazo, serão seguidas as regras e procedimentos descritos nos Termos e Condições de Utilização do serviço.
                    """.trimIndent()
                )
            ),
            features = listOf("RECOMENDADO PARA VOCÊ", "MAIS BARATO"),
            filters = listOf(
                BookingFilter(title = "FILTROS", verified = true),
                BookingFilter(title = "FILTROS", verified = false)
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

    // Holds the footer's last measured size in pixels, so the trailing spacer in the list can
    // match it; it starts at zero until the footer reports a size.
    val spacerSize = remember { mutableStateOf(IntSize.Zero) }

    val booking_coupon = stringResource(R.string.booking_coupon)

    // The list and the footer share this Box, and the footer is drawn over the list's bottom edge,
    // so the list reserves matching space at its end.
    Box(modifier = modifier) {
        // Each item pairs its card with the gap below it, so removing a card also removes its
        // spacing.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            content = {
                item {
                    Spacer(modifier = Modifier.size(20.dp))
                    BookingHeaderLocation(
                        bookingFare = bookingFare,
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // A tap on the map passes the address string on to onCouponClick; nothing
                    // happens when that callback is null.
                    BookingCardMapNew(
                        garage = bookingFare?.garage,
                        onTap = { address ->
                            onCouponClick?.invoke(address)
                        }
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // With a null bookingFare the subtitle is null, and the card gets no features
                    // to list.
                    BookingCardCheckListNew(
                        badge = "HIGHLIGHT",
                        title = stringResource(R.string.booking_benefits),
                        subtitle = bookingFare?.features
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                }
                item {
                    // The footnote about discounts being applied at payment is fixed text, shown
                    // whatever the discount list holds.
                    BookingCardCheckListNew(
                        badge = "DISCOUNTS",
                        title = stringResource(R.string.booking_discount_available),
                        subtitle = bookingFare?.discount,
                        description = "Desconto será aplicado na etapa de pagamento."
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

        // onSizeChanged fires after layout, so the list's bottom spacer grows one frame later,
        // once the footer's height is known.
        BookingCardFooterPriceNew(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // Assigning a new IntSize recomposes the spacer item; a footer 180 px tall on
                    // a density of 3 gives a 60 dp spacer.
                    spacerSize.value = it
                },
            bookingResult = bookingFare,
            onClick = {
                onFooterClick?.invoke()
            }
        )
    }
}
