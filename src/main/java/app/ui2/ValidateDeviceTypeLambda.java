/*
 * A Function2 that routes a Compose call to one of three static render methods of
 * ValidateDeviceTypeActivity, chosen by index. Index 0 renders the content, 1 the toolbar and any
 * other value the scaffold. Each method receives the activity, the Composer from the first
 * argument and the int from the second.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity;

import kotlin.jvm.functions.Function2;

public final class ValidateDeviceTypeLambda implements Function2 {
    public final int index;
    public final ValidateDeviceTypeActivity activity;

    public ValidateDeviceTypeLambda(ValidateDeviceTypeActivity validateDeviceTypeActivity, int i) {
        this.index = i;
        this.activity = validateDeviceTypeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Any index other than 0 or 1, including a negative one, falls through to renderScaffold
        // instead of failing.
        switch (this.index) {
            case 0:
                ValidateDeviceTypeActivity validateDeviceTypeActivity = this.activity;
                return ValidateDeviceTypeActivity.renderContent(validateDeviceTypeActivity, composer, intValue);
            case 1:
                ValidateDeviceTypeActivity validateDeviceTypeActivity2 = this.activity;
                return ValidateDeviceTypeActivity.renderToolbar(validateDeviceTypeActivity2, composer, intValue);
            default:
                ValidateDeviceTypeActivity validateDeviceTypeActivity3 = this.activity;
                return ValidateDeviceTypeActivity.renderScaffold(validateDeviceTypeActivity3, composer, intValue);
        }
    }
}
