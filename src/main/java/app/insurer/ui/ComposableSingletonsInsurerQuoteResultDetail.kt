/*
 * Renders the insurance quote result detail screen from composable lambdas held as properties of
 * one object, so each is created once and Compose gets the same instance on every recomposition.
 * resultScaffoldLambda is the entry point: it puts resultToolbarLambda in a Scaffold's top bar and
 * resultContentLambda in its body, which draws QuoteResultDetail with a literal InsuranceQuote and
 * a call-to-action button. The three spacer lambdas stand apart as LazyItemScope items that add a
 * fixed 20 dp horizontal gap wherever a lazy list emits them. The lambdas share no state, and
 * every value comes from literals, so the screen looks the same on every run.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.form.DetailSection
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuoteTag
import br.com.dormerix.zonaazul.model.form.InsurerDetail
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.jalravo.bhz.R
import app.ui3.ToolBar

/**
 * Each property is initialized once, on first access to the object. The sample quote covers
 * optional shapes: banner is null, only the first InsurerDetailSection has listBullet, and the
 * footer entries carry type and url instead of content. Every amount is an independent string that
 * nothing computes or checks. For example, the card reads 12x R$ 365,41, which multiplies to R$
 * 4.384,92, while the à vista price is R$ 4.384,96. The button's 12x R$ 185,79 matches neither
 * figure. Editing one string never updates the others.
 */
internal object ComposableSingletonsInsurerQuoteResultDetail {

    // Detail screen filled with a fixed sample quote
    @Suppress("TooLong")
    val resultContentLambda: @Composable (PaddingValues) -> Unit = {
        QuoteResultDetail(
            quote = InsuranceQuote(
                id = 1796,
                modality = "HYBRID",
                coverageTypes = "Colisão, Incêndio, Roubo e Furto",
                broker = "Intermediário",
                code = "String?",
                insurer = Insurer(
                    name = "Zurich Seguros",
                    imageUrl = "https://static.cdn.example/insurers/brands/Zurich-Seguros@3x.png?t=1702055998237",
                ),
                firstInstallment = "<highlight>R$ 4.384,96</highlight> à vista",
                persistQuotation = InsuranceQuoteTag(
                    label = "20% OFF",
                    textColor = ThemeColor(
                        lightColor = "#000000",
                        darkColor = "#000000",
                    ),
                    backgroundColor = ThemeColor(
                        lightColor = "#66FFFF",
                        darkColor = "#FF66FF",
                    ),
                ),
                card = InsurerPaymentOption(
                    label = "12x R$ 365,41",
                    description = "<highlight>12x</highlight> R$ 365,41",
                    title = "No cartão de crédito",
                ),
                annualBudget = "<highlight>R$ 4.878,00</highlight> por ano",
                paymentOptions = listOf(
                    InsurerPaymentOption(
                        description = "<highlight>12x</highlight> R$ 365,41",
                        title = "Cartão Porto Bank com 5% de desconto",
                    ),
                    InsurerPaymentOption(
                        description = "<highlight>12x</highlight> R$ 365,41",
                        title = "No cartão de crédito",
                    ),
                    InsurerPaymentOption(
                        description = "<highlight>12x</highlight> R$ 365,41",
                        title = "No cartão de crédito",
                    ),
                ),
                coverages = listOf(
                    Bullets(
                        title = "Roubo e Furto",
                        subtitle = "R$ ,00",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                    Bullets(
                        title = "Coberutura até:",
                        subtitle = "100% da FIPE",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                    Bullets(
                        title = "Coberutura mat. e corp.:",
                        subtitle = "R$ 50.000,00",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                    Bullets(
                        title = "Assistência 24h:",
                        subtitle = "ASSISTENCIA 24 HS COMPLETA 200 Km/Caminhoes: 400 Km",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                    Bullets(
                        title = "Carro reserva:",
                        subtitle = "7 dias",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                    Bullets(
                        title = "Vidro, farol e lanterna:",
                        subtitle = "Coberto",
                        icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                    ),
                ),
                banner = null,
                detail = InsurerDetail(
                    description = "Condições de pagamento",
                    firstInstallment = "<highlight>R$ 3.211,71</highlight> à vista",
                    detailSections = listOf(
                        DetailSection(
                            title = "Coberturas",
                            coverages = listOf(
                                InsurerDetailSection(
                                    title = "R$ 6.458,00",
                                    subtitle = "Roubo e Furto",
                                    content = "É o valor que precisa pagar para que a seguradora conserte o seu veículo em caso de acidente. Isso significa que caso aconteça um acidente, você dará uma entrada e o restante do valor será pago pela seguradora.",
                                    listBullet = listOf(
                                        "Batida contra outros veículos, postes, muros, animais e outros.",
                                        "Danos causados por incêndio, explosão acidental ou queda de raios.",
                                        "Caso o seu veículo seja levado com ou sem a utilização de violência.",
                                    ),
                                ),
                            ),
                            assistances = listOf(
                                Bullets(
                                    title = "Roubo e Furto",
                                    subtitle = "R$ ,00",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                                Bullets(
                                    title = "Coberutura até:",
                                    subtitle = "100% da FIPE",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                                Bullets(
                                    title = "Coberutura mat. e corp.:",
                                    subtitle = "R$ 50.000,00",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                                Bullets(
                                    title = "Assistência 24h:",
                                    subtitle = "ASSISTENCIA 24 HS COMPLETA 200 Km/Caminhoes: 400 Km",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                                Bullets(
                                    title = "Carro reserva:",
                                    subtitle = "7 dias",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                                Bullets(
                                    title = "Vidro, farol e lanterna:",
                                    subtitle = "Coberto",
                                    icon = "https://static.cdn.example/insurer/assets/check_green@3x.png",
                                ),
                            ),
                        ),
                        DetailSection(
                            title = "Coberturas",
                            coverages = listOf(
                                InsurerDetailSection(
                                    title = "R$ 6.458,00",
                                    subtitle = "Franquia",
                                    content = "É o valor que precisa pagar para que a seguradora conserte o seu veículo em caso de acidente. Isso significa que caso aconteça um acidente, você dará uma entrada e o restante do valor será pago pela seguradora.",
                                ),
                                InsurerDetailSection(
                                    title = "100%",
                                    subtitle = "Colisão, incêndio e roubo",
                                    content = "Garante o pagamento em casos de batida contra outros veículos, postes, muros, animais e outros. Assim como garante contra danos causados por incêndio, explosão acidental ou queda de raios. E possui cobertura também, caso o veículo seja levado com utilização de violência. Pagamento da indenização, segundo o % da Tabela Fipe contratada.",
                                ),
                                InsurerDetailSection(
                                    title = "R$ 40.061,00",
                                    subtitle = "Perda Total",
                                    content = "Valor máximo que você recebe em caso de perda total do veículo. É considerado perda total quando o custo de conserto é maior que 75% do valor de mercado do veículo, segundo a Tabela Fipe.",
                                ),
                                InsurerDetailSection(
                                    title = "R$ 50.000,00",
                                    subtitle = "Danos materiais",
                                    content = "Caso aconteça um acidente envolvendo bens materiais de outras pessoas, seja uma batida em outro veículo ou da fachada de uma propriedade pública e/ou privada, será pago o valor de reparo desse bem até o limite da cobertura contratada.",
                                ),
                                InsurerDetailSection(
                                    title = "R$ 50.000,00",
                                    subtitle = "Danos corporais",
                                    content = "Garante o pagamento de indenização e custos médicos-hospitalares a terceiros em caso de acidente com outra pessoa até o limite da cobertura contratada.",
                                ),
                            ),
                        ),
                        DetailSection(
                            title = "Assistências e Benefícios",
                            coverages = listOf(
                                InsurerDetailSection(
                                    title = "Não possui",
                                    subtitle = "Cobertura de Vidros",
                                    content = "Garante o reparo ou troca de vidros, retrovisores, lanternas e faróis do seu veículo, caso quebrem ou trinquem.",
                                ),
                                InsurerDetailSection(
                                    title = "Guincho 400 Km",
                                    subtitle = "Assistência 24h",
                                    content = "Guincho de até 400 Km com atendimento 24h; Auxílio na Falta de Combustível, Substituição de Pneu Furado, Socorro Volante, Serviço de Chaveiro, etc.",
                                ),
                            ),
                        ),
                    ),
                    footer = DetailSection(
                        title = "Condições gerais",
                        coverages = listOf(
                            InsurerDetailSection(
                                title = "Condições Gerais",
                                subtitle = "Acesso ao link externo",
                                type = "EXTERNAL_LINK",
                                url = "https://www.insurer.example",
                            ),
                            InsurerDetailSection(
                                title = "Orçamento completo",
                                subtitle = "Confira o PDF",
                                type = "PDF",
                                url = "https://quotes.dev.example/v2/insurance/quote/download-quotation-file/1848",
                            )
                        ),
                        beforeDescription = "Validade do orçamento",
                        afterDescription = "20 (vinte) dias corridos a partir da primeira cotação",
                    ),
                ),
            ),
            callToCta = FormCallToAction(
                buttonLabel = "Em 12x R$ 185,79 no cartão de crédito",
                cornerRadius = 100f,
            ),
        )
    }

    /**
     * Only the width is set, so this spacer reserves 20 dp horizontally and leaves its height to
     * the layout that measures it. MagicNumber is suppressed because the 20 dp literal is written
     * inline rather than as a named constant.
     */
    @Suppress("MagicNumber")
    val resultSpacerItemTop: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }

    /**
     * Has the same body as resultSpacerItemTop but is a separate property. Each call site
     * therefore holds its own lambda instance, and this gap can be resized without touching the
     * others.
     */
    @Suppress("MagicNumber")
    val resultSpacerItemTop2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }

    /**
     * Uses the same 20 dp width as both top spacers. The value is repeated rather than shared, so
     * a change to the spacing must be made in all three properties to keep the gaps equal.
     */
    @Suppress("MagicNumber")
    val resultSpacerItemBottom: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }

    /**
     * Arrangement.Top and Alignment.Start are Column's defaults, so the Column just stacks its
     * single ToolBar child at the top start corner. The lambda is passed as the Scaffold's topBar,
     * which sizes the top area from what this content measures to.
     */
    val resultToolbarLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // stringResource looks up the title during composition through the current context and
            // configuration. The title therefore follows the device language and is read again
            // when the configuration changes.
            ToolBar(
                title = stringResource(id = R.string.history_detail_insurance_navigation_title),
                onBackClick = {},
                onActionClick = {},
            )
        }
    }

    /**
     * Ties the other lambdas together. The Scaffold draws resultToolbarLambda as the top bar and
     * calls resultContentLambda with the inner padding it computes. Both properties are read
     * inside this lambda's body when it composes, not while the object initializes, so their
     * declaration order in the object does not matter. Setting contentWindowInsets to
     * WindowInsets.navigationBars makes that computed padding include the navigation bar height.
     * The transparent background lets whatever lies behind the Scaffold show through instead of
     * the theme's background color.
     */
    val resultScaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            topBar = resultToolbarLambda,
            backgroundColor = Color.Transparent,
            contentWindowInsets = WindowInsets.navigationBars,
            content = resultContentLambda,
        )
    }
}
