/*
 * Handles text changes for one-time-code input in two modes, set by the constructor used. In
 * per-cell mode, each single-character field reports to onChange and moves focus forward. In
 * whole-field mode, the handler filters, length-limits and validates one text state. Both modes
 * report through onComplete and write selectedIndex, as the focused cell in the first mode and as
 * a status code in the second.
 */
package app.fuel.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class OtpFieldInputHandler private constructor(
  val kind: Int,
  val primary: Any?,
  val limit: Int,
  val onComplete: (String) -> Unit,
  val length: Int,
  val secondary: Any?,
  val state: Any?,
  val selectedIndex: MutableIntState
) : (Any?) -> Any? {
  constructor(
  onChange: (Int, String) -> Unit,
  limit: Int,
  length: Int,
  focusRequesters: ArrayList<FocusRequester>,
  values: List<String>,
  onComplete: (String) -> Unit,
  selectedIndex: MutableIntState
) : this(
    kind = 0,
    primary = onChange,
    limit = limit,
    onComplete = onComplete,
    length = length,
    secondary = focusRequesters,
    state = values,
    selectedIndex = selectedIndex
  )

  constructor(
  primary: String?,
  limit: Int,
  onComplete: (String) -> Unit,
  secondary: ((String) -> Boolean)?,
  length: Int,
  state: MutableState<String>,
  selectedIndex: MutableIntState
) : this(
    kind = 1,
    primary = primary,
    limit = limit,
    onComplete = onComplete,
    length = length,
    secondary = secondary,
    state = state,
    selectedIndex = selectedIndex
  )

  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val onChange = primary as (Int, String) -> Unit
        val focusRequesters = secondary as ArrayList<FocusRequester>
        val values = state as List<String>
        val newValue = value as String
        if (newValue.length <= 1) {
          // In per-cell mode limit carries this cell's position, so for cell 2 of 4 a typed digit
          // moves selection and focus to cell 3.
          val index = limit
          onChange(index, newValue)
          if (newValue.length > 0) {
            if (index < length - 1) {
              selectedIndex.intValue = index + 1
              focusRequesters[selectedIndex.intValue].requestFocus()
            }
            // Completion checks the list captured at construction, so it fires only once that list
            // already holds length entries.
            if (values.size == length) {
              onComplete(values.joinToString(""))
            }
          }
        }
      }
      else -> {
        val whitelist = primary as String?
        val validator = secondary as ((String) -> Boolean)?
        val textState = state as MutableState<String>
        // Filter CharSequence using the whitelist (if provided)
        val filteredValue = if (whitelist != null && whitelist.length > 0) {
          (value as String).filter { whitelist.contains(it) }
        } else value as String

        val shouldLimitDigits = limit > 0 && (limit == filteredValue.length)
        // Longer input is dropped, yet onComplete still receives the stored text, which then keeps
        // its previous value.
        if (filteredValue.length <= limit) {
          textState.value = filteredValue
        }
        onComplete(textState.value)

        // 0 = neutral, 1 = valid, 2 = rejected at full length
        selectedIndex.intValue = when (validator) {
          null -> if (filteredValue.length >= length) 1 else 0
          else -> when (validator(filteredValue)) {
            // A passing validator gives 1; with limit 6, a failing 6-character value gives 2 and a
            // failing 3-character value gives 0.
            true -> 1
            else -> if (shouldLimitDigits) 2 else 0
          }
        }
      }
    }
    return Unit
  }
}
