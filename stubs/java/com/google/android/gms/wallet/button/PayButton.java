// Stand-in for Google Pay's button view (play-services-wallet is not served by this machine's
// registries). Google Pay is unavailable here, so initialize() fails and callers fall back to
// their other payment action.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayButton extends FrameLayout {
    public PayButton(Context context) {
        super(context);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(ButtonOptions options) {
        throw new IllegalStateException("Google Pay is not available in this build");
    }
}
