package booking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.calendar.CalendarViewModel
import app.theme.AppTheme
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

/** Fixed pieces of the booking date screens: the preview's toolbar and body, and the packages header row. */
object BookingDateLambdas {

    /** Preview toolbar; back and help do nothing. */
    val toolbarContent: @Composable () -> Unit = {
        ToolBar(
            title = stringResource(R.string.booking_title),
            onBackClick = remember { {} },
            onActionClick = remember { {} },
        )
    }

    /** Preview body: the date screen without an availability item, on a fresh calendar state. */
    val scaffoldContent: @Composable (PaddingValues) -> Unit = { padding ->
        Box(modifier = Modifier.padding(padding)) {
            BookingDateScreen(item = null, calendarViewModel = remember { CalendarViewModel() })
        }
    }

    /** Title above the travelling packages of an availability. */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.booking_travelling_packages_title),
            modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
    }
}
