/*
 * Acts as a Compose restart callback for a set of preview composables, each taking only a Composer
 * and change flags. The kind chosen at construction decides which preview is redrawn. Every branch
 * forces recomposition by setting bit 1 in the captured flags.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.form.CreditCardIssuerField;
import app.ui.form.FieldDateKt;
import app.ui.form.FieldSelectKt;
import app.ui.form.FieldSetKt;
import app.ui.form.RadioComposables;
import app.ui.form.RoundedCheckUi;
import app.ui.form.VehicleModelField;
import app.activity.action.ZalreLorStatementKt;
import loading.animation.LoadingAnimationsKt;
import app.tag.ui.ItemSections;
import app.tag.ui.TagScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes one of the preview composables, chosen by kind.
public final class PreviewComposableLambda implements Function2 {

    /**
     * 0 to 12 select specific previews. Any other value, including negatives, selects the
     * upload-options preview.
     */
    public final int kind;

    public final int changed;

    public PreviewComposableLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cast once before the switch because every branch needs the Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Mapping: 0 plate, 1 view, 2 balance header, 3 statement, 4 to 10 form fields (issuer,
        // date, radio, rounded check, select, field set, vehicle model), 11 loading slide, 12
        // register form.
        switch (this.kind) {
            case 0:
                VehicleItemsUI.VehiclePlatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                ViewComposeKt.ViewComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                ViewComposeKt.BalanceHeaderView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                ZalreLorStatementKt.LabsJetpackComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 4:
                CreditCardIssuerField.FieldCreditCardIssuerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                FieldDateKt.FieldDatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 6:
                RadioComposables.FieldRadioPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 7:
                RoundedCheckUi.RoundedCheckPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 8:
                FieldSelectKt.FieldSelectPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 9:
                FieldSetKt.FieldSetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 10:
                VehicleModelField.FieldVehicleModelPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 11:
                LoadingAnimationsKt.LoadingAnimatedSlidePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 12:
                ItemSections.FormRegisterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // Reached for kind 13 and for any value outside 0 to 12.
                TagScreens.UploadOptionsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        // Every branch breaks to this single return, so the result is always Unit.
        return Unit.INSTANCE;
    }
}
