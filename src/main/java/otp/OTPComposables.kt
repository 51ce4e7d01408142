package otp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.view.FocusFirstItemJob
import app.account.view.OtpBackspaceHandler
import app.account.view.OtpInputChangeHandler
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.OTPAuth
import kotlinx.coroutines.delay

/**
 * One single-digit field per code position. Typing a digit moves focus to the next field; on the
 * last field the keyboard is hidden and the joined code goes to onFocusNext (OtpInputChangeHandler).
 * Backspace clears the digit and steps back from an empty field (OtpBackspaceHandler). While
 * focusFirst is true the first field takes focus; isError draws the borders in the error colour.
 */
@Composable
fun OTPInputTextFields(
    modifier: Modifier = Modifier,
    codeSize: Int,
    onDigitChange: (Int, String) -> Unit,
    onFocusNext: (String) -> Unit,
    values: List<String>,
    isError: State<Boolean>,
    focusFirst: State<Boolean>,
) {
    val focusRequesters = remember(codeSize) { ArrayList(List(codeSize) { FocusRequester() }) }
    val focusedIndex = remember { mutableIntStateOf(0) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val borderColor = if (isError.value) AppTheme.colors.error else AppTheme.colors.textSecondary

    LaunchedEffect(focusFirst.value) {
        if (focusFirst.value) {
            focusedIndex.intValue = 0
            FocusFirstItemJob(focusRequesters)
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
    ) {
        for (index in 0 until codeSize) {
            BasicTextField(
                value = values.getOrElse(index) { "" },
                onValueChange = OtpInputChangeHandler(
                    onDigitChange, index, codeSize, focusRequesters, keyboardController,
                    focusManager, onFocusNext, values, focusedIndex,
                ),
                modifier = Modifier
                    .size(56.dp)
                    .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp))
                    .focusRequester(focusRequesters[index])
                    .onFocusChanged { if (it.isFocused) focusedIndex.intValue = index }
                    .onKeyEvent(OtpBackspaceHandler(values, index, onDigitChange, focusRequesters)),
                textStyle = TextStyle(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) { innerTextField() }
                },
            )
        }
    }
}

/**
 * Counts down the OTPAuth's remaining time (seconds) before a new code may be requested. Resend
 * is reported as disabled (false) when the count starts and enabled (true) when it reaches zero.
 * canResend restarts the count (a new code was just issued); keyboardShown uses a smaller gap.
 */
@Composable
fun OTPCountdownTimer(
    otpAuth: OTPAuth,
    canResend: Boolean,
    keyboardShown: Boolean,
    onResendClicked: (Boolean) -> Unit,
) {
    val secondsLeft = remember(otpAuth, canResend) { mutableLongStateOf(otpAuth.remainingTime ?: 0L) }
    LaunchedEffect(otpAuth, canResend) {
        onResendClicked(secondsLeft.longValue <= 0L)
        while (secondsLeft.longValue > 0L) {
            delay(1000L)
            secondsLeft.longValue = secondsLeft.longValue - 1
        }
        onResendClicked(true)
    }
    val left by secondsLeft
    if (left > 0L) {
        Text(
            text = "Reenviar código em %02d:%02d".format(left / 60, left % 60),
            modifier = Modifier.fillMaxWidth().padding(top = if (keyboardShown) 4.dp else 12.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
