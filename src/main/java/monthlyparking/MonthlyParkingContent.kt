package monthlyparking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse

/**
 * Lazy list item of the monthly parking migration summary with the company's ISS tax note
 * (legalPerson.issTributeInfo: title and text; LazyContentInvoker kind 29). Nothing is shown when
 * the summary carries no such note.
 */
@Composable
fun migrateResumeIssTributeCard(summary: MigrateSummaryResponse, scope: LazyItemScope) {
    val info = summary.legalPerson?.issTributeInfo ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
        Text(
            text = info.title ?: "",
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = info.subtitle ?: "",
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
        )
    }
}
