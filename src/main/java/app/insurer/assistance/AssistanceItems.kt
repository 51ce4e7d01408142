package app.insurer.assistance

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import links.LinkOpener

/** Fixed texts of the assistance screens used outside composition (list section headings). */
object InsuranceStrings {
    const val assistance = "Assistências incluídas"
}

/**
 * Initial state of the terms dialog once the assistance is loaded: the terms are shown at once
 * when they carry a checkbox (they must be read and accepted) and have a text to show.
 */
fun onAssistanceLoadEffect(assistance: Assistance?): Boolean =
    assistance?.terms?.hasCheckbox == true && !assistance.terms?.text.isNullOrEmpty()

/** Opens the assistance terms page (as the other terms links do); nothing happens without a URL. */
fun onAssistanceTermsNavigate(assistance: Assistance?, context: Context) {
    AnalyticsTracker.from(context).logEvent("read_terms")
    assistance?.terms?.url?.let { url -> LinkOpener.getInstance().open(context, Uri.parse(url)) }
}

/** One item of the assistance package: title and description, with a divider under all but the last. */
@Composable
fun InsuranceListItem(item: BasicOption, isLast: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        item.title?.let { title ->
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppTheme.colors.stateNeutralDark,
                lineHeight = 24.sp
            )
        }
        (item.description ?: item.subtitle)?.let { description ->
            Text(
                text = description,
                fontSize = 14.sp,
                color = AppTheme.colors.stateNeutralMedium,
                lineHeight = 20.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
    if (!isLast) Divider(color = AppTheme.colors.stateNeutralLight)
}
