package vehicle.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// List item that only adds an empty spacer to the vehicle form.
internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier)
}
