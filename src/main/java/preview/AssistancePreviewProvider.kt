/*
 * Supplies one fixed assistance package for rendering previews.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.AssistanceInfo

/** Preview assistance package of the assistance checkout screen. */
class AssistancePreviewProvider : PreviewParameterProvider<Assistance?> {
    /**
     * A single-element sequence, so each preview renders once: one item and a total of 19.9.
     */
    override val values: Sequence<Assistance?> = sequenceOf(
        Assistance(
            title = "Assistência",
            assistance = AssistanceInfo(title = "Assistência 24h", segment = "Auto", type = "Completa"),
            items = listOf(BasicOption(title = "Guincho", description = "Até 200 km")),
            total = 19.9f
        )
    )
}
