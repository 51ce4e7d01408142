/*
 * Passes one captured MutableState to one of eight preview composables across the input and form
 * packages, picked by the variant given at construction. The composer and flag word from invoke
 * are forwarded unchanged.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.form.FieldDateKt;
import app.ui.form.FieldSelectKt;
import app.ui.form.RadioComposablesKt;
import app.ui.form.RoundedCheckUiKt;
import app.ui.form.VehicleModelFieldKt;

import kotlin.jvm.functions.Function2;

public final class PreviewContent implements Function2 {
    // Selects which preview composable receives the captured state.
    public final int variant;
    /**
     * Held by reference, so the chosen preview and the creator of this lambda share one state
     * object.
     */
    public final MutableState state;

    public PreviewContent(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Each case returns the callee's own result directly, so the return value depends on the
        // chosen preview.
        switch (i) {
            case 0:
                return InputComposablesKt.editTextPreviewContent(this.state, composer, intValue);
            case 1:
                return InputComposablesKt.textFieldPreviewContent(this.state, composer, intValue);
            case 2:
                return StatePreviewKt.statePreviewContent(this.state, composer, intValue);
            case 3:
                return FieldDateKt.fieldDatePreviewContent(this.state, composer, intValue);
            case 4:
                return RadioComposablesKt.radioFieldReadOnlyPreviewContent(this.state, composer, intValue);
            case 5:
                return RoundedCheckUiKt.roundedCheckPreviewContent(this.state, composer, intValue);
            case 6:
                return FieldSelectKt.fieldSelectPreviewContent(this.state, composer, intValue);
            // Variant 7 and any number outside 0-6 land here, on the vehicle model field preview.
            default:
                return VehicleModelFieldKt.fieldVehicleModelPreviewContent(this.state, composer, intValue);
        }
    }
}
