/*
 * Supplies per-item content for a lazy list of form fields: for the item at index i it takes that
 * field from the captured list and draws it with ItemFormField, with one set of value maps, state
 * holders and callbacks shared by every row. The four-argument entry unboxes its arguments and
 * delegates to the typed invoke, which uses the change flags to decide whether to compose or skip.
 */
package app.insurer.views;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.form.FormValues;

import br.com.dormerix.zonaazul.model.form.FormField;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FormFieldListItemContent implements Function4 {

    public final List fields;
    public final FormValues formValues;
    public final Function2 onFieldAction;
    public final Function3 fieldContent;
    public final Function2 onFieldChange;
    public final Map primaryMap;
    public final Map secondaryMap;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final Function1 onValueChange;

    public FormFieldListItemContent(List fields, FormValues formValues, Function2 onFieldAction,
            Function3 fieldContent, Function2 onFieldChange, Map primaryMap, Map secondaryMap,
            MutableState primaryState, MutableState secondaryState, Function1 onValueChange) {
        this.fields = fields;
        this.formValues = formValues;
        this.onFieldAction = onFieldAction;
        this.fieldContent = fieldContent;
        this.onFieldChange = onFieldChange;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        // When neither bit of 6 is set the scope's change state was left open by the caller, so it
        // is checked here: 4 means changed, 2 means unchanged.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // Example: with i2 = 0 and both scope and index unchanged, i2 becomes 2 | 16 = 18, and 18
        // & 147 = 18, not 146, so the first argument is true.
        if (!composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // i must be a valid index into fields, or get throws IndexOutOfBoundsException.
        FormField field = (FormField) fields.get(i);
        composer.startReplaceGroup(2116970398);
        // The shift moves the index's change bits (16 and 32) down to the first-parameter slot (2
        // and 4): i2 = 36 gives 36 & 126 = 36, shifted right by 3 is 4, and 4 & 14 = 4.
        InsurerFormComponents.ItemFormField(i, field, formValues, onFieldAction, fieldContent, onFieldChange,
                primaryMap, secondaryMap, primaryState, secondaryState, onValueChange, composer,
                (i2 & 126) >> 3 & 14, 0, 0);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
