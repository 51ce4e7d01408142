/*
 * Lets ElectricRechargingPointsDetailsActivity hand its composable sections out as Kotlin
 * two-argument functions. The kind given at construction picks the section: 0 the top bar, 1 the
 * content, any other value the bottom bar. invoke unpacks the Composer and the int argument and
 * passes both, with the activity, to the matching static render method, returning what it returns.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity;

import kotlin.jvm.functions.Function2;

public final class ElectricPointsComposable implements Function2 {
    public final int kind;
    public final ElectricRechargingPointsDetailsActivity activity;

    public ElectricPointsComposable(ElectricRechargingPointsDetailsActivity electricRechargingPointsDetailsActivity, int i) {
        this.kind = i;
        this.activity = electricRechargingPointsDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ElectricRechargingPointsDetailsActivity electricRechargingPointsDetailsActivity = this.activity;
        Composer composer = (Composer) obj;
        // The second argument has to be an Integer; anything else fails the cast, and null fails
        // on intValue.
        int intValue = ((Integer) obj2).intValue();
        // Any kind besides 0 and 1, such as 2 or -1, renders the bottom bar.
        switch (i) {
            case 0:
                return ElectricRechargingPointsDetailsActivity.renderTopBar(electricRechargingPointsDetailsActivity, composer, intValue);
            case 1:
                return ElectricRechargingPointsDetailsActivity.renderContent(electricRechargingPointsDetailsActivity, composer, intValue);
            default:
                return ElectricRechargingPointsDetailsActivity.renderBottomBar(electricRechargingPointsDetailsActivity, composer, intValue);
        }
    }
}
