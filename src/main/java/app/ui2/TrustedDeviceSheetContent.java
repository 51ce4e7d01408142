/*
 * Gives three-argument Compose content for a TrustedDeviceSheet held at construction, passing on
 * the padding, the Composer and the unboxed flags. Id 0 renders the email validation content and
 * every other id renders the device-type preview content.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

import kotlin.jvm.functions.Function3;

public final class TrustedDeviceSheetContent implements Function3 {
    public final TrustedDeviceSheet $deviceSheet;
    public final int classId;

    public TrustedDeviceSheetContent(TrustedDeviceSheet trustedDeviceSheet, int i) {
        this.classId = i;
        this.$deviceSheet = trustedDeviceSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The padding argument is cast to PaddingValues and handed on, so the content can lay
        // itself out inside the scaffold's insets.
        switch (this.classId) {
            case 0:
                return ValidateAccountEmailKt.invokeValidateContent(this.$deviceSheet, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return DeviceValidationComponents.validateDeviceTypePreviewContent(this.$deviceSheet, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
