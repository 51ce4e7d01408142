package zipcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurer.views.QuoteButton
import app.theme.AppTheme
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope

/**
 * Bottom-sheet content for entering a zip code (CEP). Only digits are kept, at most eight; the
 * search button is enabled by a full eight-digit code and hands it to [onZipCodeFound], then
 * [onDone] closes the sheet. [onClose] closes it without a code. The field starts with
 * [initialQuery] and is reset each time the sheet opens.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchZipCodeBottomSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    initialQuery: String,
    onClose: () -> Unit,
    onZipCodeFound: (String) -> Unit,
    onDone: () -> Unit
) {
    val query = remember { mutableStateOf(initialQuery) }
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) query.value = initialQuery
    }
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            stringResource(R.string.insurer_zipcode_search_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary
        )
        OutlinedTextField(
            value = query.value,
            onValueChange = { text -> query.value = text.filter { it.isDigit() }.take(8) },
            label = { Text(stringResource(R.string.insurer_zipcode_search_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
        )
        QuoteButton(
            text = stringResource(R.string.insurer_zipcode_search_button),
            onClick = {
                if (query.value.length == 8) {
                    onZipCodeFound(query.value)
                    onDone()
                }
            }
        )
        TextButton(onClick = onClose) { Text(stringResource(R.string.insurer_quotation_error_close)) }
    }
}
