/*
 * Serves as a String-to-Unit callback. When invoked, it picks one of eight fixed field keys by the
 * index given at construction and forwards the text with that key to
 * TagCheckoutViewModel.setFieldValue.
 */
package app.tag.ui

import app.state.TagCheckoutViewModel

// Passes the entered text to the view model together with the field selected by index.
class TextActionHandler(val handler: TagCheckoutViewModel,
                        val index: Int) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // The index is fixed for the handler's lifetime, so one instance always writes to the same
        // field. Indexes 0 to 7 map to the listed keys, and any other value, such as -1 or 8,
        // falls through to ByteHolder.
        when (index) {
            0 -> handler.setFieldValue(text, BillingDayClickLambda)
            1 -> handler.setFieldValue(text, CompleteActivationSource)
            2 -> handler.setFieldValue(text, PriceFormatter)
            3 -> handler.setFieldValue(text, DatePickerKt2)
            4 -> handler.setFieldValue(text, RegisterCodeClickListener)
            5 -> handler.setFieldValue(text, ButtonState)
            6 -> handler.setFieldValue(text, ComposePreviewContent)
            7 -> handler.setFieldValue(text, TagReasonOption7)
            else -> handler.setFieldValue(text, ByteHolder)
        }
    }
}
