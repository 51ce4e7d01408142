/*
 * Forwards a no-argument call to a two-argument callback, passing the captured form field and
 * null. Variants 0 to 2 return whatever the callback returns cast to Unit, or null when no
 * callback is set; any other variant ignores the result and always returns Unit.
 */
package app.insurer.views;

import br.com.dormerix.zonaazul.model.form.FormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldCallbackLambda implements Function0 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final Function2 callback;
    public final FormField field;

    public FormFieldCallbackLambda(int variant, FormField field, Function2 callback) {
        this.variant = variant;
        this.callback = callback;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    Function2 callback = this.callback;
                    // A callback result that is not Unit throws ClassCastException at this cast.
                    return callback != null ? (Unit) callback.invoke(field, null) : null;
                }
            case 1:
                {
                    Function2 callback = this.callback;
                    return callback != null ? (Unit) callback.invoke(field, null) : null;
                }
            case 2:
                {
                    Function2 callback = this.callback;
                    return callback != null ? (Unit) callback.invoke(field, null) : null;
                }
            default:
                {
                    Function2 callback = this.callback;
                    if (callback != null) {
                        // The result is discarded, so this variant returns Unit even when the
                        // callback is null.
                        callback.invoke(field, null);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
