/*
 * Reacts to a new input value for one field kind chosen by kind, writing into two shared states
 * and sometimes passing a value to onChange. Kinds 0 and 1 work as a pair across two fields, and
 * onChange fires only once a three-character part and a four-character part are both present. Kind
 * 2 picks a mask from the input length. Kind 4 stores onChange's verdict, and kind 3 and the rest
 * forward the secondary value while the primary flag is true.
 */
package app.vehicle.selection

import androidx.compose.runtime.MutableState

class InputFieldCallbacks(
    private val primaryState: MutableState<Any?>,
    private val onChange: ((Any?) -> Any?)?,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int
) : Function1<Any, Unit> {

    /**
     * Takes onChange first and forwards to the primary constructor with the arguments reordered.
     */
    constructor(
        onChange: ((Any?) -> Any?)?,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        kind: Int
    ) : this(primaryState, onChange, secondaryState, kind)

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Keeps at most four characters: a digit, a letter or digit, then two digits
                val text = value as String
                val builder = StringBuilder()
                // Characters are tested by their input position, not their output position, so a
                // rejected one shifts later ones left: "1a23" gives "1A23", while "aa23" drops the
                // first 'a' and ends as "A23".
                text.take(4).forEachIndexed { index, char ->
                    when (index) {
                        0 -> if (char.isDigit()) builder.append(char)
                        1 -> if (char.isLetterOrDigit()) builder.append(char)
                        2, 3 -> if (char.isDigit()) builder.append(char)
                    }
                }
                val result = builder.toString()
                if (result.length <= 4) primaryState.value = result.uppercase()
                // Both states are cast to String, so they must hold text here; the joined value
                // puts the three-character secondary part first, e.g. "ABC" then "1D23".
                if (onChange != null && (secondaryState.value as String).length == 3 &&
                    (primaryState.value as String).length == 4
                ) {
                    onChange("${secondaryState.value}${primaryState.value}")
                }
            }
            1 -> {
                // Mirror of kind 0 with the roles swapped: here the primary state holds the
                // three-character part.
                if (onChange != null && (primaryState.value as String).length == 3 &&
                    (secondaryState.value as String).length == 4
                ) {
                    onChange("${primaryState.value}${secondaryState.value}")
                }
            }
            2 -> {
                val cpf = value as String
                // More than 11 characters selects the 14-digit mask, and 11 or fewer selects the
                // 11-digit one.
                val mask = if (cpf.length > 11) "##.###.###/####-##" else "###.###.###-##"
                secondaryState.value = mask
                primaryState.value = cpf
                onChange?.invoke(cpf)
            }
            3 -> {
                if (primaryState.value == true) {
                    onChange?.invoke(secondaryState.value)
                }
            }
            4 -> {
                val doors = value as String
                // A missing onChange or a null result is stored as true.
                primaryState.value = onChange?.invoke(doors) as Boolean? ?: true
                secondaryState.value = doors
            }
            else -> {
                if (primaryState.value == true) {
                    onChange?.invoke(secondaryState.value)
                }
            }
        }
    }
}
