/*
 * Lets one captured string be drawn by one of eight text-slot composables: labels, captions,
 * placeholders, toolbar icon and title text, and text-field labels and hints. The string is
 * wrapped as a Function2 of a Composer and Integer flags, and the action chosen at construction
 * picks the target.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import app.ui.list.ParkingMonthlyComponentsKt;
import app.ui3.ComponentsKt;
import app.ui3.DevelopmentComposeKt;

import kotlin.jvm.functions.Function2;

public final class StringComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final String text;

    public StringComposeLambda(String str, int i) {
        this.action = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        String str = this.text;
        switch (i) {
            case 0:
                // Unlike the other lambda classes, each target here takes the Composer and the
                // flags first and the string last.
                return MonthlyMigrationScreens.labelContent(composer, intValue, str);
            case 1:
                return MonthlyMigrationScreens.captionContent(composer, intValue, str);
            case 2:
                return ParkingMonthlyComponentsKt.searchPlaceholder(composer, intValue, str);
            case 3:
                return ComponentsKt.toolBarButtonIcon(composer, intValue, str);
            case 4:
                return ComponentsKt.transparentToolBarTitle(composer, intValue, str);
            case 5:
                return DevelopmentComposeKt.composeTextFieldLabel(composer, intValue, str);
            case 6:
                return DevelopmentComposeKt.composeTextFieldHint(composer, intValue, str);
            // Any action above 6 or below 0 draws the basic text field placeholder.
            default:
                return DevelopmentComposeKt.basicTextFieldPlaceholder(composer, intValue, str);
        }
    }
}
