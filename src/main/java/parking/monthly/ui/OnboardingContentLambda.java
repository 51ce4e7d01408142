/*
 * Passes the onboarding activity, the composer and the Integer flags to one of three static render
 * methods of that activity, chosen by variant: 0 renders the scaffold, 1 the toolbar, and any
 * other value the app theme.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity;

import kotlin.jvm.functions.Function2;

public final class OnboardingContentLambda implements Function2 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    public final ParkingMonthlyOnboardingActivity activity;

    public OnboardingContentLambda(ParkingMonthlyOnboardingActivity parkingMonthlyOnboardingActivity, int variant) {
        this.variant = variant;
        this.activity = parkingMonthlyOnboardingActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        ParkingMonthlyOnboardingActivity parkingMonthlyOnboardingActivity = this.activity;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Unlike the sibling lambdas, this one uses the flags argument as given, and each branch
        // returns the render method's own result instead of Unit.
        switch (variant) {
            case 0:
                return ParkingMonthlyOnboardingActivity.renderScaffold(parkingMonthlyOnboardingActivity, composer, intValue);
            case 1:
                return ParkingMonthlyOnboardingActivity.renderToolBar(parkingMonthlyOnboardingActivity, composer, intValue);
            default:
                return ParkingMonthlyOnboardingActivity.renderAppTheme(parkingMonthlyOnboardingActivity, composer, intValue);
        }
    }
}
