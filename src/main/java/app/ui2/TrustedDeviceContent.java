/*
 * Gives Compose two-argument content for a TrustedDeviceSheet held at construction. The id picks
 * the target: 0 is the email preview scaffold, 1 is its toolbar, and any other id is the
 * device-type preview scaffold. The Composer and the unboxed flags are passed on unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

import kotlin.jvm.functions.Function2;

public final class TrustedDeviceContent implements Function2 {
    public final TrustedDeviceSheet $deviceSheet;
    public final int classId;

    public TrustedDeviceContent(TrustedDeviceSheet trustedDeviceSheet, int i) {
        this.classId = i;
        this.$deviceSheet = trustedDeviceSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts its arguments separately, so a wrong type fails only when that branch
        // runs.
        switch (this.classId) {
            case 0:
                return ValidateAccountEmailKt.invokePreviewScaffold(this.$deviceSheet, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ValidateAccountEmailKt.invokePreviewToolbar(this.$deviceSheet, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DeviceValidationComponents.validateDeviceTypePreviewScaffold(this.$deviceSheet, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
