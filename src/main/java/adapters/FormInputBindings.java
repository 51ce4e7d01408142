package adapters;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

/**
 * Binding helpers for the form input view: the title of a field is its label text, shown above
 * the input.
 */
public final class FormInputBindings {

    private FormInputBindings() {
    }

    public static void setTitle(FormMaskedInputView view, int titleRes) {
        view.setHintText(view.getContext().getString(titleRes));
    }
}
