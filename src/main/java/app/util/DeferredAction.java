package app.util;

import app.ui2.BaseActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeActivity;

/**
 * Runnable whose type picks the target: 1 and all other types run an activity's NPS survey check.
 * Both flags are fixed at construction.
 */
public final class DeferredAction implements Runnable {
    public final int type;
    public final boolean playWhenReady;
    public final boolean immediate;
    public final Object target;

    public DeferredAction(int i, Object obj, boolean z, boolean z2) {
        this.type = i;
        this.target = obj;
        this.playWhenReady = z;
        this.immediate = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        boolean z = this.immediate;
        boolean z2 = this.playWhenReady;
        Object obj = this.target;
        switch (i) {
            // type 0 was a library's database-configuration internals; the library has its own
            case 1: {
                BaseActivity baseActivity = (TagDashboardActivity) obj;
                int i2 = TagDashboardActivity.REQUEST_CODE;
                baseActivity.checkNpsSurvey(z2, z);
                return;
            }
            default: {
                BaseActivity baseActivity = (ZalreLorAutoRechargeActivity) obj;
                int i2 = ZalreLorAutoRechargeActivity.REQUEST_CODE;
                baseActivity.checkNpsSurvey(z2, z);
                return;
            }
        }
    }
}
