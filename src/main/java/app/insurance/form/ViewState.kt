/*
 * Whole screen state: current step, loaded insurers, submitted insurer, status and form values.
 */
package app.insurance.form

import br.com.dormerix.zonaazul.model.Insurer
import status.ScreenStatus

data class ViewState(
    val currentScreen: FormStep,
    val list: List<Insurer>?,
    val isSubmitEnabled: Boolean = false,
    val insurer: Insurer?,
    val state: ScreenStatus,
    val form: FormState
)
