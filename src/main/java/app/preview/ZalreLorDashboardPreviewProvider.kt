package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

/** Preview dashboards of the tag screen: an active tag with a balance and a vehicle without a tag. */
class ZalreLorDashboardPreviewProvider : PreviewParameterProvider<ZalreLorDashboard?> {
    override val values: Sequence<ZalreLorDashboard?> = sequenceOf(
        ZalreLorDashboard(balance = 52.3f, tagStatus = "UNBLOCKED", tagSerialNumber = "1234 5678 9012 3456", hasTransactions = true),
        ZalreLorDashboard(tagStatus = "MISSING"),
    )
}
