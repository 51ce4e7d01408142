/*
 * Defines reusable composable lambda instances at file level: a lazy-list item that adds a 20dp
 * vertical gap, and three that together build a sample quotation screen. previewScaffold places
 * previewTopBar in a Scaffold's top bar slot and previewContent in its content slot.
 * previewContent constructs one fixed InsuranceQuotation holding a single quote and passes it to
 * InsurerQuotationResult. Every lambda follows the same shape: it asks the composer through
 * shouldExecute whether its flags allow skipping. It then either runs its body between optional
 * trace start and end events, or calls skipToGroupEnd to keep its previous output.
 */
package app.insurer.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.TransparentToolBar
import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption

/**
 * Created once, when the file's properties are initialized, with a fixed key that also identifies
 * it in its trace event. The LazyItemScope argument is never used.
 */
val spacerItem = composableLambdaInstance(
    369347658,
    false,
    { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute(changed and 0b0001_0001 != 0b0001_0000, changed and 1)) {
            // The end event below is guarded by the same check, so start and end stay paired as
            // long as the tracing state does not change during the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    369347658,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuotationResultKt.lambda\$369347658.<anonymous> (InsurerQuotationResult.kt:121)"
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // skipToGroupEnd leaves the spacer already in the composition in place instead of
            // emitting it again.
            composer.skipToGroupEnd()
        }
    }
)

/**
 * Top bar for the sample screen: a toolbar with empty text whose left and right click handlers do
 * nothing.
 */
val previewTopBar = composableLambdaInstance(
    -404274312,
    false,
    { composer: Composer, changed: Int ->
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -404274312,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuotationResultKt.lambda\$-404274312.<anonymous> (InsurerQuotationResult.kt:770)"
                )
            }
            // Column wraps a single toolbar, so it adds no layout beyond hosting one child.
            Column {
                TransparentToolBar(
                    text = "",
                    onLeftIconClick = {},
                    onRightIconClick = {}
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
)

/**
 * Content slot for the sample scaffold. The PaddingValues it receives is ignored, so this lambda
 * applies none of the scaffold's insets to what it draws.
 */
val previewContent = composableLambdaInstance(
    236711153,
    false,
    { _: PaddingValues, composer: Composer, changed: Int ->
        if (composer.shouldExecute(changed and 0b0001_0001 != 0b0001_0000, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    236711153,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuotationResultKt.lambda\$236711153.<anonymous> (InsurerQuotationResult.kt:782)"
                )
            }
            // Sample insurer shared by the quote below, built from a display name and a remote
            // image address.
            val insurer = Insurer(
                name = "Zurich Seguros",
                imageUrl = "https://cdn.example/insurers/brands/Zurich-Seguros@3x.png?t=1702055998237"
            )
            // The sample is built inline, so new model objects are created every time the body
            // runs. It holds one VERTICAL quotation with one quote whose arguments are positional,
            // two of them null. That quote carries a single payment option list entry equal to its
            // standalone option, and eight bullets sharing one image, the last two repeating the
            // fourth and fifth.
            InsurerQuotationResult(
                items = listOf(
                    InsuranceQuotation(
                        title = "Melhores ofertas",
                        type = "VERTICAL",
                        quotes = listOf(
                            InsuranceQuote(
                                1796,
                                "HYBRID",
                                "Colisão, Incêndio, Roubo e Furto",
                                "Intermediário",
                                ": String?",
                                insurer,
                                "<highlight>R$ 4.384,96</highlight> à vista",
                                null,
                                InsurerPaymentOption(
                                    title = "<highlight>12x</highlight> R$ 365,41",
                                    description = "No cartão de crédito"
                                ),
                                "<highlight>R$ 4.878,00</highlight> por ano",
                                listOf(
                                    InsurerPaymentOption(
                                        title = "<highlight>12x</highlight> R$ 365,41",
                                        description = "No cartão de crédito"
                                    )
                                ),
                                listOf(
                                    Bullets(
                                        title = "Franquia",
                                        description = "R$ ,00",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Coberutura até:",
                                        description = "100% da FIPE",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Coberutura mat. e corp.:",
                                        description = "R$ 50.000,00",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Assistência 24h:",
                                        description = "ASSISTENCIA 24 HS COMPLETA 200 Km/Caminhoes: 400 Km",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Carro reserva:",
                                        description = "7 dias",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Vidro, farol e lanterna:",
                                        description = "Coberto",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ),
                                    Bullets(
                                        title = "Assistência 24h:",
                                        description = "ASSISTENCIA 24 HS COMPLETA 200 Km/Caminhoes: 400 Km",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    ), Bullets(
                                        title = "Carro reserva:",
                                        description = "7 dias",
                                        imageURL = "https://cdn.example/insurer/assets/check_green@3x.png"
                                    )
                                ),
                                null
                            )
                        )
                    )
                )
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
)

/**
 * The lambda reads previewTopBar and previewContent when it runs. By then all top-level properties
 * of this file have already been initialized in declaration order.
 */
val previewScaffold = composableLambdaInstance(
    789953970,
    false,
    { composer: Composer, changed: Int ->
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    789953970,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuotationResultKt.lambda\$789953970.<anonymous> (InsurerQuotationResult.kt:766)"
                )
            }
            // The Scaffold gets navigation bar insets and a transparent background, so anything
            // behind it stays visible. The casts hand the stored lambda objects to slots typed as
            // composable functions with no argument and with a PaddingValues argument.
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                topBar = previewTopBar as @Composable () -> Unit,
                backgroundColor = Color.Transparent,
                content = previewContent as @Composable (PaddingValues) -> Unit
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skip leaves the scaffold and both slot lambdas as they were until the flags allow
            // the body to run again.
            composer.skipToGroupEnd()
        }
    }
)
