/*
 * Holds the composable lambda singletons for the insurer quote processing screen, and routes each
 * one through a public invoke function to a private body. scaffoldLambda builds a Material
 * Scaffold that takes navigation-bar window insets, uses toolBarLambda as its top bar and
 * scaffoldContentLambda as its content. The content builds a fixed sample InsurerProcessing of
 * type DETAILED and hands it to InsurerQuoteProcessingDetailed inside a column node.
 * emptyItemLambda and loadingItemLambda are lazy-list item bodies that each emit only a spacer of
 * height 20. Every body asks the composer whether it may skip, then traces, emits its nodes and
 * ends the trace, or skips to the group end.
 */
@file:JvmName("InsurerQuoteProcessingSingletonsKt")

package app.insurer.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ScaffoldKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

import app.insurer.views.InsurerQuoteProcessingKt
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.form.DetailSection
import br.com.dormerix.zonaazul.model.form.DriverLicense
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.dormerix.zonaazul.model.form.InsurerTimeline
import nodes.NodeUpdaterHelpers
import toolbar.ToolBarKt

/**
 * Each singleton is created once with a fixed key and reused on every recomposition, so passing it
 * to a composable never counts as a changed argument; the key also appears in the matching
 * traceEventStart call.
 */
val emptyItemLambda: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(-1641319420, false) { scope: LazyItemScope, composer: Composer, changed: Int -> invokeEmptyItem(scope, composer, changed) }
/**
 * Same shape as emptyItemLambda: a lazy item body that forwards the item scope, composer and
 * changed flags unchanged.
 */
val loadingItemLambda: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(-667560625, false) { scope: LazyItemScope, composer: Composer, changed: Int -> invokeLoadingItem(scope, composer, changed) }
/**
 * Takes no scope or padding, only composer and changed flags, because it fills the Scaffold's top
 * bar slot.
 */
val toolBarLambda: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(1689010204, false) { composer: Composer, changed: Int -> invokeToolBar(composer, changed) }
/**
 * Receives the Scaffold's inner PaddingValues; scaffoldContentBody accepts them but does not apply
 * them to its column.
 */
val scaffoldContentLambda: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(-1525840619, false) { values: PaddingValues, composer: Composer, changed: Int -> invokeScaffoldContent(values, composer, changed) }
/**
 * Root of this file's tree: its body is the only one that refers to other singletons,
 * toolBarLambda and scaffoldContentLambda.
 */
val scaffoldLambda: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(524225878, false) { composer: Composer, changed: Int -> invokeScaffold(composer, changed) }

// Entry points used by the composable lambda instances above.
fun invokeEmptyItem(scope: LazyItemScope, composer: Composer, changed: Int) {
    return emptyItemBody(scope, composer, changed)
}

/**
 * Forwards the Scaffold's padding to scaffoldContentBody unchanged.
 */
fun invokeScaffoldContent(values: PaddingValues, composer: Composer, changed: Int) {
    return scaffoldContentBody(values, composer, changed)
}

fun invokeLoadingItem(scope: LazyItemScope, composer: Composer, changed: Int) {
    return loadingItemBody(scope, composer, changed)
}

fun invokeScaffold(composer: Composer, changed: Int) {
    return scaffoldBody(composer, changed)
}

fun invokeToolBar(composer: Composer, changed: Int) {
    return toolBarBody(composer, changed)
}

/**
 * Emits a 20-high spacer as the empty-state item; the LazyItemScope is received but not used.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun emptyItemBody(scope: LazyItemScope, composer: Composer, changed: Int) {
    // The body runs unless the masked change bits equal 0x10 and the composer allows skipping; in
    // that case skipToGroupEnd reuses the previous output.
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1641319420, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuoteProcessingKt.lambda\$-1641319420.<anonymous> (InsurerQuoteProcessing.kt:214)")
        }
        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, 20.0f), composer, 6)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Identical in output to emptyItemBody, a 20-high spacer, but registered under a separate key so
 * the two slots keep separate groups.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun loadingItemBody(scope: LazyItemScope, composer: Composer, changed: Int) {
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-667560625, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuoteProcessingKt.lambda\$-667560625.<anonymous> (InsurerQuoteProcessing.kt:239)")
        }
        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, 20.0f), composer, 6)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Builds a column layout node holding one ToolBar whose back action does nothing.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun toolBarBody(composer: Composer, changed: Int) {
    // Unlike the item bodies, this mask is 0x3 against 0x2, since there is no scope parameter
    // taking the lower bit slot.
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1689010204, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuoteProcessingKt.lambda\$1689010204.<anonymous> (InsurerQuoteProcessing.kt:525)")
        }
        val modifierCompanion = Modifier.Companion
        // Column measure policy with top arrangement and start alignment, applied to the node
        // below through the updater.
        val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.Constructor
        // Emitting a UI node needs an applier; invalidApplier raises an error instead of building
        // a detached node.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // startReusableNode must be paired with endNode after the children; on first composition a
        // new node is created, otherwise the existing node is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // The updater writes the measure policy, composition locals, composite key hash and
        // materialized modifier onto the node, only where they changed.
        val updater = Updater.`constructor-impl`(composer)
        NodeUpdaterHelpers.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
        Updater.`set-impl`(updater, modifier, NodeUpdaterHelpers.updateKeyHashGetModifierSetter(nodeCompanion, updater, keyHash, updater))
        val columnScope = ColumnScopeInstance.INSTANCE
        // On first composition rememberedValue returns Composer.Empty, so the no-op lambda is
        // created once and stored; later recompositions reuse the same instance, so ToolBar does
        // not see a new callback each time.
        var onBack: Any? = composer.rememberedValue()
        if (onBack == Composer.Empty) {
            onBack = { }
            composer.updateRememberedValue(onBack)
        }
        ToolBarKt.ToolBar("", 0L, 0L, null, onBack as () -> Unit, null, null, null, null, null, composer, 24582, 1006)
        // Closes the column node opened by startReusableNode; ToolBar above becomes its only
        // child.
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Builds hard-coded sample data and renders it with InsurerQuoteProcessingDetailed.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun scaffoldContentBody(padding: PaddingValues, composer: Composer, changed: Int) {
    // Shared id for the InsurerProcessing objects built below.
    val processingId = 5
    if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1525840619, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuoteProcessingKt.lambda\$-1525840619.<anonymous> (InsurerQuoteProcessing.kt:533)")
        }
        // Sample data shown in the detailed processing layout
        val insurer = Insurer(name = "Seguradora Modelo")
        listOf("Até 12x <highlight>R$ 406,56</highlight> cartão Aurora")
        val bullets = listOf(
                Bullets("Franquia", "R$ 5.207,00"),
                Bullets("Colisão, Incêndio e Roubo", "100% FIPE"),
                Bullets("Danos materiais", "R$ 50.000,00"),
        )
        val option = InsurerPaymentOption("R$ 406,56", "Até 12x <highlight>R$ 406,56</highlight> cartão Aurora", "No cartão de crédito")
        val paymentOptions = listOf(
                InsurerPaymentOption(null, "Até 12x <highlight>R$ 406,56</highlight> cartão Aurora", "No cartão de crédito"),
        )
        // Sample quote: insurer, yearly price text, the card payment option, the one-item payment
        // list and the three bullets go in as positional arguments.
        val quote = InsuranceQuote(1, null, null, null, ": String?", insurer,
                "<highlight>R$ 4.878,00</highlight> por ano", null, option,
                "<highlight>R$ 4.878,00</highlight> por ano", paymentOptions, bullets, null)
        val enabled = true
        // Two sections with the same texts: the first passes "EXTERNAL_LINK" and the enabled flag,
        // the second passes "PDF" and relies on the constructor's remaining defaults.
        val details = listOf(
                InsurerDetailSection("Franquia", "R$ 5.207,00",
                        "É o valor que você precisa pagar para que a seguradora conserte o seu veículo em caso de acidente. Isso significa que caso aconteça um acidente, você dará uma entrada e o restante do valor será pago pela seguradora.",
                        null, "EXTERNAL_LINK", null, enabled),
                InsurerDetailSection("Franquia", "R$ 5.207,00",
                        "É o valor que você precisa pagar para que a seguradora conserte o seu veículo em caso de acidente. Isso significa que caso aconteça um acidente, você dará uma entrada e o restante do valor será pago pela seguradora.",
                        null, "PDF"),
        )
        // Both DetailSection entries reuse the same details list, so each shows the same two
        // items.
        val sections = listOf(
                DetailSection("Pendência", null,
                        "Este link fica disponível por todo o período da proposta.", details),
                DetailSection("Proposta", "Válida até: <highlight>04/05/2023</highlight>",
                        "Este é o prazo para emissão da apólice, caso não haja pendências em aberto.", details),
        )
        InsurerProcessing(processingId, "SECTIONED", null, null, null,
                "VOLKSWAGEN NOVO JETTA VARIANT 2.5 20V TIPTRONIC GASOLINA 2010", enabled, quote, sections)
        val license = DriverLicense("99999999999",
                "https://static.example/insurer/assets/cnhImage@3x.png?t=1704317048357")
        val banner = Banner("Falta pouco pro seu seguro ficar pronto!", null,
                "Sua apólice estará disponível aqui no app em até 24h e, assim que ela for emitida, você estará segurado.",
                null, null, null,
                "https://static.example/insurer/assets/greenCheckGeneral@3x.png?t=1704317048357")
        // Three timeline steps in order; only the middle one, "Pagamento realizado", gets true.
        val timeline = listOf(
                InsurerTimeline("Pedido\nrealizado", false),
                InsurerTimeline("Pagamento\nrealizado", true),
                InsurerTimeline("Apólice\nemitida", false),
        )
        // The object actually rendered: type "DETAILED" with the license, banner and timeline, and
        // null quote and sections.
        val processing = InsurerProcessing(processingId, "DETAILED", license, banner, timeline, null, false, null, null)

        // The replace group keyed 1619897986 is closed by endReplaceGroup after the column node,
        // so the group wraps exactly that node.
        composer.startReplaceGroup(1619897986)
        val modifierCompanion = Modifier.Companion
        val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val updater = Updater.`constructor-impl`(composer)
        NodeUpdaterHelpers.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
        Updater.`set-impl`(updater, modifier, NodeUpdaterHelpers.updateKeyHashGetModifierSetter(nodeCompanion, updater, keyHash, updater))
        val columnScope = ColumnScopeInstance.INSTANCE
        // Renders the sample inside the column; the null second argument and the flags follow
        // InsurerQuoteProcessingDetailed's own parameter order.
        InsurerQuoteProcessingKt.InsurerQuoteProcessingDetailed(processing, null, composer, 48, 0)
        composer.endNode()
        // Must come after endNode so the group and the node close in the reverse order to how they
        // were opened.
        composer.endReplaceGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Top-level screen body that wires the other singletons into a Scaffold.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun scaffoldBody(composer: Composer, changed: Int) {
    if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(524225878, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.views.ComposableSingletons\$InsurerQuoteProcessingKt.lambda\$524225878.<anonymous> (InsurerQuoteProcessing.kt:521)")
        }
        // Navigation-bar insets become the Scaffold's content window insets, so the reported
        // padding keeps content clear of the system navigation bar.
        val navigationBars: WindowInsets = WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)
        val transparent = Color.Transparent
        // toolBarLambda goes into the top bar slot and scaffoldContentLambda into the content
        // slot; Color.Transparent is the background color, and the remaining slots are null, zero
        // or false so the Scaffold falls back to its defaults as set by the trailing flag words.
        ScaffoldKt.Scaffold(navigationBars, null, null, toolBarLambda, null, null, null, 0, false, null,
                false, null, 0.0f, 0L, 0L, 0L, transparent, 0L, scaffoldContentLambda, composer, 3072, 102236160,
                196598)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}
