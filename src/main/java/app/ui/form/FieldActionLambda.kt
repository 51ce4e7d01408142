package app.ui.form

import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOption
import br.com.dormerix.zonaazul.model.TagOrder

/**
 * Ação sem parâmetros que executa um comportamento diferente conforme [type],
 * usando [target] e [argument].
 */
class FieldActionLambda(
    val type: Int, // 0 para onCheckedChange, os demais para outras ações
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {
    /**
     * The unchecked casts below throw ClassCastException at the first call when type does not
     * match what target and argument actually hold, not when the object is built.
     */
    override operator fun invoke(): Any? {
        return when (type) {
            0 -> {
                val checkBox = target as FieldCheckBox
                val checkedState = argument as MutableState<Boolean>
                checkBox.setShowError(false)
                // The state is flipped before being copied into the field value, so both value and
                // the callback always see the new state.
                checkedState.value = !checkedState.value
                checkBox.value = checkedState.value.toString()
                val fn = checkBox.onCheckedChange
                if (fn != null) {
                    fn.invoke(checkedState.value)
                }
                Unit
            }

            // Any type other than 0, 2 or 3 falls into the else branch instead of failing.
            // type 1 mapped a list of results through a minified helper (entry/mapResults); no
            // caller in the app builds this action with type 1, and the helper is not in the tree.

            2 -> {
                val fn = target as ((String?) -> Unit)?
                val selectedOption = argument as TagEarlyRechargeOption?
                fn?.invoke(selectedOption?.nextStep)
                Unit
            }

            3 -> {
                // A null item or a null id is passed on as an empty string, never as null.
                val fn = target as ((String?) -> Unit)?
                val selectedOrder = argument as GenericItem?
                fn?.invoke(selectedOrder?.id ?: "")
                Unit
            }

            else -> {
                // A manual portability flag wins over tracking status; a null status yields
                // "dashboard".
                val fn = target as ((String) -> Unit)?
                val status = argument as TagOrder?
                fn?.invoke(
                    if (status?.manualPortabilityNeeded ?: false)
                        "release"
                    else if (status?.trackingStatus == "DELIVERED")
                        "start"
                    else
                        "dashboard"
                )
                Unit
            }
        }
    }
}
