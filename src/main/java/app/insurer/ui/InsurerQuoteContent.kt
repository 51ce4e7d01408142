/*
 * Builds a quote screen that offers a credit card alongside an insurance purchase. A Scaffold
 * places a toolbar and progress bar in its top slot and one card filled with fixed data in its
 * body. Lambda properties wrap each composable so callers can pass them into slots or lazy list
 * items. Every click handler given here is either an empty lambda or null.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui3.ProgressBar
import app.ui3.ToolBar

import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.model.form.MoreInfo
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.bhz.R

object InsurerQuoteContent {

    @Composable
    fun scaffoldContent() {
        // The padding handed to the body covers the top bar height plus the navigation bar insets
        // only, and the transparent background lets whatever sits behind the Scaffold show
        // through.
        Scaffold(
                content = { contentBody(it) },
                topBar = { toolbarContent() },
                backgroundColor = Color.Transparent,
                contentWindowInsets = WindowInsets.navigationBars
        )
    }

    @Composable
    private fun toolbarContent() {
        // Stacking the toolbar and progress bar in one Column makes the top bar slot measure both,
        // so the body padding includes their combined height.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title comes from a string resource, while the back and action handlers do
            // nothing.
            ToolBar(
                    title = stringResource(id = R.string.insurer_quotation_porto_bank_navigation_title),
                    onBackClick = {},
                    onActionClick = {}
            )
            // Progress is fixed at 0 of a total of 10 rather than read from any state.
            ProgressBar(0, total = 10)
        }
    }

    /**
     * Receives the Scaffold content padding, either from scaffoldContent or from whoever invokes
     * contentLambda.
     */
    @Composable
    private fun contentBody(values: PaddingValues) {
        // All card text is hard-coded. The more-info detail's call to action has no quote sheet;
        // because it is passed positionally after named arguments, it fills the parameter right
        // after disclaimer. The main call to action adds a QuoteSheet with a title, body text and
        // button label. The last FormPorto argument and both click callbacks are null.
        InsuranceQuoteCreatePortoCard(
                data = FormPorto(
                        titlePage = "Vantagens ao adquirir o cartão Porto Seguro",
                        iconUrl = "https://static.cdn.example/insurance/porto/card@3x.png",
                        listPorto = listOf(
                                "Desconto no seguro do seu carro",
                                "Financiamento de veículo",
                                "Isenção da anuidade no primeiro ano"
                        ),
                        moreInfo = MoreInfo(
                                title = "Toque aqui para mais informações",
                                moreInfoDetail = FormPortoMoreInfoDetail(
                                        titleInfo = "Sobre o cartão de crédito",
                                        listInfo = listOf(
                                                "Até 15% de desconto e parcelamento em até 12x sem juros na contratação ou renovação Seguro Auto (Porto ou Azul)",
                                                "Anuidade grátis nos 12 primeiros meses*",
                                                "PortoPlus: programa de pontos para resgate em milhas aéreas, viagens, produtos, serviços e seguros. Além de ofertas em + de 200 lojas parceiras",
                                                "Cartão adicional com isenção de anuidade",
                                                "Acesso às carteiras digitais: Google Pay, Samsung Pay e Apple Pay",
                                                "Pré-venda e descontos exclusivos em shows e eventos",
                                                "Condições exclusivas de pagamento nos produtos Porto"
                                        ),
                                        disclaimer = listOf("* Esta condição se aplica à primeira bandeira. Na aquisição da 2ª, os 6 primeiros meses são gratuitos."),
                                        FormCallToAction(
                                                title = "SIM, QUERO!",
                                                subtitle = "Deseja adquirir o cartão?"
                                        )
                                )
                        ),
                        callToAction = FormCallToAction(
                                title = "SIM, QUERO!",
                                subtitle = "Deseja adquirir o cartão?",
                                quoteSheet = QuoteSheet(
                                        title = "Cartão Porto Bank",
                                        text = "Após informar os dados para a contratação do cartão de crédito, você escolherá a opção de parcelamento para o pagamento do seguro no novo cartão.\n" +
                                                "Logo depois, a Porto Seguro entrará em contato para informar o status da emissão do mesmo.",
                                        btnTitle = "OK, ENTENDI"
                                )
                        ),
                        null
                ),
                onMoreInfoClick = null,
                onCallToActionClick = null
        )
    }

    /**
     * Fixed 175dp vertical gap for a lazy list item, exposed through middleItemLambda.
     */
    @Composable
    private fun middleItemContent(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(175.dp))
    }

    /**
     * Fixed 30dp gap, exposed through topItemLambda.
     */
    @Composable
    private fun topItemContent(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(30.dp))
    }

    /**
     * Each property wraps one composable as a function value, which is the only way outside code
     * reaches the private ones.
     */
    val scaffoldLambda: @Composable () -> Unit = { scaffoldContent() }

    val toolbarLambda: @Composable () -> Unit = { toolbarContent() }

    /**
     * Forwards whatever padding the caller supplies on to contentBody.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = { contentBody(it) }

    /**
     * The lambda's LazyItemScope receiver is passed on explicitly as the scope argument.
     */
    val topItemLambda: @Composable LazyItemScope.() -> Unit = { topItemContent(this) }

    val middleItemLambda: @Composable LazyItemScope.() -> Unit = { middleItemContent(this) }
}
