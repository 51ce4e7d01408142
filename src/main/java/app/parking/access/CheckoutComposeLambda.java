/*
 * Adapts a two-argument Compose call to one of three static content methods of
 * ParkingAccessCheckoutActivity, chosen by kind: 0 for rootContent, 1 for screenContent, anything
 * else for bodyContent.
 */
package app.parking.access;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;

import kotlin.jvm.functions.Function2;

public final class CheckoutComposeLambda implements Function2 {
    public final int kind;
    public final ParkingAccessCheckoutActivity activity;

    public CheckoutComposeLambda(ParkingAccessCheckoutActivity parkingAccessCheckoutActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessCheckoutActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer and the second a non-null Integer; a null
                // second argument makes the unboxing throw.
                return ParkingAccessCheckoutActivity.rootContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ParkingAccessCheckoutActivity.screenContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ParkingAccessCheckoutActivity.bodyContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
