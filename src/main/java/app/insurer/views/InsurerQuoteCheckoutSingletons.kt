/*
 * Supplies composable lambdas for an insurer checkout screen: screen lays out a Scaffold whose top
 * bar and body come from topBar and content. Those two are read inside the screen lambda only when
 * it is composed, so declaring screen before them is fine because the object is fully initialized
 * by then. The body builds one InsurerPreCheckout from fixed sample values and emits no UI, so the
 * screen shows only the toolbar over the theme background.
 */
package app.insurer.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.form.DriverLicense
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.WebPaymentInfo

import app.theme.AppTheme
import app.ui3.TransparentToolBar

/**
 * Each lambda is built once, when the object is first used, and the same instance is returned on
 * every later access.
 */
object InsurerQuoteCheckoutSingletons {
  /**
   * Window insets come from the navigation bars, so the padding handed to content is derived from
   * them, though content never reads it.
   */
  val screen: @Composable () -> Unit = {
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = topBar,
        backgroundColor = AppTheme.colors.background,
        content = content)
  }

  val topBar: @Composable () -> Unit = {
    Column {
      // The title is an empty string and both click lambdas do nothing, so the toolbar reacts to
      // no taps.
      TransparentToolBar("", {}, onRightIconClick = {})
    }
  }

  // Builds sample checkout data; nothing is drawn in the content area.
  val content: @Composable (PaddingValues) -> Unit = {
    val insurer = Insurer(name = "Seguro Motorista Exemplo+")
    val paymentOptions = listOf(
        InsurerPaymentOption(
            title = "Até 12x <highlight>R\$ 406,56</highlight> cartão Porto",
            subtitle = "No cartão de crédito"))
    val bullets = listOf(
        Bullets("Franquia", "R\$ 5.207,00"),
        Bullets("Colisão, Incêndio e Roubo", "100% FIPE"),
        Bullets("Danos materiais", "R\$ 50.000,00"))
    InsurerPreCheckout(
        392,
        "VOLKSWAGEN NOVO JETTA VARIANT 2.5 20V TIPTRONIC GASOLINA 2010",
        InsuranceQuote(
            1,
            null,
            "Seguro para motoristas",
            "Intermediário",
            ": String?",
            insurer,
            "<highlight>R\$ 4.878,00</highlight> por ano",
            null,
            InsurerPaymentOption(
                "R\$ 406,56",
                "Até 12x <highlight>R\$ 406,56</highlight> cartão Porto",
                "No cartão de crédito"),
            "<highlight>R\$ 4.878,00</highlight> por ano",
            paymentOptions,
            bullets,
            null),
        612.03f,
        "Em 12x <highlight>R\$ 54,77</highlight> no cartão de crédito",
        null,
        WebPaymentInfo(
            "https://payments.example/pagamento/index/cotacao/MTg4MTk=",
            12,
            54.77f,
            "example-app://partner-payment-success",
            "CREDIT_CARD"),
        DriverLicense(
            "12345678909",
            "https://static.example/insurer/assets/cnhImage@3x.png?t=1705428447168"))
  }
}
