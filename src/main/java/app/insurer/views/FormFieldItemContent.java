/*
 * Re-runs the ItemFormField composable for one form field with the arguments captured from its
 * first call. Invoked with a Composer and an int, it ignores the int, recomputes the change flags
 * and passes every captured value through unchanged, so the field, both value maps, both state
 * holders and all callbacks stay the ones from the original call.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.form.FormValues;

import br.com.dormerix.zonaazul.model.form.FormField;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FormFieldItemContent implements Function2 {

    public final int index;
    public final FormField field;
    public final FormValues formValues;
    public final Function2 onFieldAction;
    public final Function3 fieldContent;
    public final Function2 onFieldChange;
    public final Map primaryMap;
    public final Map secondaryMap;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final Function1 onValueChange;
    /**
     * Flag words from the original call; changed gets its lowest bit set on each re-run, changed1
     * and defaults do not.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public FormFieldItemContent(int index, FormField field, FormValues formValues, Function2 onFieldAction,
            Function3 fieldContent, Function2 onFieldChange, Map primaryMap, Map secondaryMap,
            MutableState primaryState, MutableState secondaryState, Function1 onValueChange, int changed,
            int changed1, int defaults) {
        this.index = index;
        this.field = field;
        this.formValues = formValues;
        this.onFieldAction = onFieldAction;
        this.fieldContent = fieldContent;
        this.onFieldChange = onFieldChange;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than a Composer here throws ClassCastException; the int argument is only
        // unboxed and never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit, which the composable reads as a request to run rather
        // than skip; changed1 is a second flag word and goes through without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        InsurerFormComponents.ItemFormField(index, field, formValues, onFieldAction, fieldContent, onFieldChange,
                primaryMap, secondaryMap, primaryState, secondaryState, onValueChange, composer, updateChangedFlags,
                updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
