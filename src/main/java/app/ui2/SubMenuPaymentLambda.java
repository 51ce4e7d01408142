/*
 * Binds a SubMenuPaymentActivity and a list into a Compose Function2. Index 0 renders rootContent
 * and any other index renders scaffoldContent. Both receive the same list, the Composer and the
 * int.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SubMenuPaymentLambda implements Function2 {
    public final int index;
    public final SubMenuPaymentActivity activity;
    public final List list;

    public SubMenuPaymentLambda(SubMenuPaymentActivity subMenuPaymentActivity, List list, int i) {
        this.index = i;
        this.activity = subMenuPaymentActivity;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer must come first and the Integer second. Any other types throw
        // ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (this.index) {
            case 0:
                SubMenuPaymentActivity subMenuPaymentActivity = this.activity;
                return SubMenuPaymentActivity.rootContent(subMenuPaymentActivity, this.list, composer, intValue);
            default:
                SubMenuPaymentActivity subMenuPaymentActivity2 = this.activity;
                return SubMenuPaymentActivity.scaffoldContent(subMenuPaymentActivity2, this.list, composer, intValue);
        }
    }
}
