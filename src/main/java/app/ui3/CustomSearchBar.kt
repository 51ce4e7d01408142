/*
 * Provides a one-line search field that keeps its own typed text and reports it only when a search
 * is asked for. The text lives in remembered state inside the composable, so callers never see
 * single keystrokes. The keyboard's search action and a tap on the trailing icon both run the same
 * lambda, which drops focus and then passes the current text to the callback.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import br.com.jalravo.bhz.R

/**
 * One-line search field under a screen's top bar. The keyboard's search key (or the search icon)
 * closes the keyboard and hands the typed text to [onClickSearch].
 */
@Composable
fun CustomSearchBar(
    modifier: Modifier = Modifier,
    onClickSearch: (String) -> Unit
) {
    // This text is local state that the caller cannot set or clear. It survives recomposition but
    // not leaving the composition.
    var text by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Focus is cleared first so the keyboard closes before the callback runs. If nothing was
    // typed, an empty string is passed unchanged.
    val search = {
        focusManager.clearFocus()
        onClickSearch(text)
    }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.magazine_search_placeholder)) },
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.clickable { search() }
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { search() })
    )
}
