package app.sheet

import br.com.jalravo.typeform.FieldPropertyChoice

/** Receives the choice picked in ChoiceListView, once the list has closed. */
fun interface EntityResultCallback {
    fun onResult(choice: FieldPropertyChoice?)
}
