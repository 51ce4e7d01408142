package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

/** Preview dashboard of the tag request screen (a vehicle without a tag). */
class TollTagDashboardPreviewProvider : PreviewParameterProvider<ZalreLorDashboard> {
    override val values: Sequence<ZalreLorDashboard> = sequenceOf(ZalreLorDashboard(tagStatus = "MISSING"))
}
