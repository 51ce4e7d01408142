package base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R

/** Fixed composable contents of TagDisputeSuccessActivity. */
object TagDisputeSuccessComposables {
    /** The close button's label, in the button's content colour. */
    @JvmField
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.global_close),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
