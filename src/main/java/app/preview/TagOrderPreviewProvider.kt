package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import br.com.dormerix.zonaazul.model.TagOrder

/** A preview tag order for the delivery status screen. */
class TagOrderPreviewProvider : PreviewParameterProvider<TagOrder?> {
    override val values: Sequence<TagOrder?> = sequenceOf(
        TagOrder(id = 1L, registrationPlates = listOf("ABC1D23"), name = "Maria Silva", phone = "+5511999999999"),
    )
}
