/*
 * Runs deferred sheet actions posted to the main looper, chosen by action code: 0 focuses the
 * number input and shows the keyboard, 1 and 2 deliver the result, 3 dismisses, and any other code
 * delivers the result and then dismisses.
 */
package app.util.messages

import android.view.View

internal class RegisterVehicleTask(
    private val sheet: RegisterVehicleNumberBottomSheet,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                sheet.numberInput.editText.requestFocus()
                sheet.showKeyboard(sheet.numberInput.editText)
            }
            1 -> {
                // The document is sent only while its input is VISIBLE and is null otherwise; with
                // no listener set, nothing is delivered.
                val document = if (sheet.documentInput.visibility == View.VISIBLE) {
                    sheet.documentInput.text
                } else null
                sheet.listener?.onResult(sheet.numberInput.text, document, sheet.selectedState)
            }
            2 -> {
                val document = if (sheet.documentInput.visibility == View.VISIBLE) {
                    sheet.documentInput.text
                } else null
                sheet.listener?.onResult(sheet.numberInput.text, document, sheet.selectedState)
            }
            3 -> {
                sheet.dismiss()
            }
            else -> {
                val document = if (sheet.documentInput.visibility == View.VISIBLE) {
                    sheet.documentInput.text
                } else null
                sheet.listener?.onResult(sheet.numberInput.text, document, sheet.selectedState)
                sheet.dismiss()
            }
        }
    }
}
