/*
 * Builds a fixed credit card information screen and two lazy list helpers. scaffold places a
 * toolbar over a transparent background and fills the body with cardContent. cardContent hands
 * fixed Portuguese benefit text, a legal note and a call to action to
 * InsuranceQuotePortoCardMoreInfo, passing null for onConfirm. The LazyListScope extensions each
 * add one item, either a blank spacer or a centered bold title, and only work inside a lazy list's
 * content block.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.ui3.ToolBar

import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail

internal object InsurerQuoteFooter {

    /**
     * The toolbar's back and action clicks are empty lambdas, so neither does anything on this
     * screen.
     */
    @Composable
    fun scaffold() = Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            topBar = {
                ToolBar(
                        title = "Cotação",
                        onBackClick = {},
                        onActionClick = {}
                )
            },
            backgroundColor = Color.Transparent
    ) { cardContent() }

    /**
     * The asterisk on the second benefit line points to the single legalLabel entry, so changing
     * one of them means checking the other.
     */
    @Composable
    private fun cardContent() = InsuranceQuotePortoCardMoreInfo(
            detail = FormPortoMoreInfoDetail(
                    title = "Sobre o cartão de crédito",
                    subtitle = listOf(
                            "Até 15% de desconto e parcelamento em até 12x sem juros na contratação ou renovação Seguro Auto (Porto ou Azul)",
                            "Anuidade grátis nos 12 primeiros meses*",
                            "PortoPlus: programa de pontos para resgate em milhas aéreas, viagens, produtos, serviços e seguros. Além de ofertas em + de 200 lojas parceiras",
                            "Cartão adicional com isenção de anuidade",
                            "Acesso às carteiras digitais: Google Pay, Samsung Pay e Apple Pay",
                            "Pré-venda e descontos exclusivos em shows e eventos",
                            "Condições exclusivas de pagamento nos produtos Porto"
                    ),
                    legalLabel = listOf("* Esta condição se aplica à primeira bandeira. Na aquisição da 2ª, os 6 primeiros meses são gratuitos."),
                    cta = FormCallToAction(
                            label = "SIM, QUERO!",
                            description = "Deseja adquirir o cartão?"
                    )
            ),
            onConfirm = null
    )

    /**
     * Adds a single item of 30 dp empty height.
     */
    fun LazyListScope.spacerItem() = item { Spacer(Modifier.height(30.dp)) }

    /**
     * The spacers belong to the same item as the title, so the list sees one item, and the title
     * always has 30 dp above it and 25 dp below it. After spacerItem, that gives 60 dp above the
     * title.
     */
    fun LazyListScope.titleItem() = item {
        Spacer(Modifier.height(30.dp))
        Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Sobre o cartão de crédito",
                color = AppTheme.colors.titleColor,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(25.dp))
    }

}
