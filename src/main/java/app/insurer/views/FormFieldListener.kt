package app.insurer.views

import br.com.dormerix.zonaazul.model.form.FormField

class FormFieldListener(
  val mode: Int,
  val field: FormField,
  val callback: Function2<Any?, Any?, Any?>?,
) : Function1<String, Unit?> {
  // Mode 0 passes the value with the field's type; any other mode passes the field with the value.
  override operator fun invoke(value: String): Unit? {
    return when (mode) {
      // The callback's result is cast to Unit, so a callback returning anything else throws
      // ClassCastException. A null callback yields null without calling anything.
      0 -> if (callback != null) callback.invoke(value, field.type) as Unit else null
      else -> if (callback != null) callback.invoke(field, value) as Unit else null
    }
  }
}
