package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

import kotlin.jvm.functions.Function3;

/**
 * Compose content for a trusted device sheet; mode 0 renders the email validation content, any
 * other mode the device type preview.
 */
public final class TrustedDeviceSheetContent implements Function3 {

    public final TrustedDeviceSheet sheet;

    // Selects which composable content is rendered.
    public final int mode;

    public TrustedDeviceSheetContent(final TrustedDeviceSheet sheet, final int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        // Arguments follow the Function3 contract: padding, composer, then the changed flags as an
        // Integer.
        final PaddingValues p = (PaddingValues)obj;
        final Composer c = (Composer)obj2;
        final int integerValue = (Integer)obj3;
        switch (mode) {
            case 0:
                return ValidateAccountEmailKt.invokeValidateContent(sheet, p, c, integerValue);
            default:
                return DeviceValidationComponents.validateDeviceTypePreviewContent(sheet, p, c, integerValue);
        }
    }
}
