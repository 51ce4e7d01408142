package app.ui.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [fields] one below the other and registers each of them in [formValues], so that
 * FormValues.collectValues()/fillBundle() read what the user typed. A field is registered once;
 * a field with the same id replaces the one registered before it.
 */
@Composable
fun Form(
    formValues: FormValues,
    fields: List<BaseFormField>,
    modifier: Modifier = Modifier,
) {
    registerFields(formValues, fields)
    Column(modifier = modifier) {
        for (field in fields) {
            field.Content()
        }
    }
}

/** Like [Form], but shows the fields side by side; each field's own modifier sets its width. */
@Composable
fun FormRow(
    formValues: FormValues,
    fields: List<BaseFormField>,
    modifier: Modifier = Modifier,
) {
    registerFields(formValues, fields)
    Row(modifier = modifier) {
        for (field in fields) {
            field.Content()
        }
    }
}

private fun registerFields(formValues: FormValues, fields: List<BaseFormField>) {
    for (field in fields) {
        if (!formValues.fields.contains(field)) {
            // A field built anew by a recomposition (one that another field declares in its Content, as the card
            // field does) keeps the text typed into the field it replaces
            val before = formValues.fields.firstOrNull { it.id == field.id }
            if (before != null && field.value.isEmpty()) field.value = before.value
            formValues.fields.removeAll { it.id == field.id }
            formValues.fields.add(field)
        }
    }
}

/** Shows one field of a form and registers it in [formValues]. */
@Composable
fun FormSingleField(formValues: FormValues, field: BaseFormField) {
    Form(formValues, listOf(field))
}
