package q8;

import android.content.DialogInterface;

import br.com.dormerix.zonaazul.activity.ZalreLorRechargeActivity;

/**
 * Dialogs of the tag recharge screen: kind 0 follows the options error, and as no amount can be
 * chosen without the options, the screen closes.
 */
public final class ZalreLorRechargeDismissListener implements DialogInterface.OnDismissListener {

	private final ZalreLorRechargeActivity activity;
	private final int kind;

	public ZalreLorRechargeDismissListener(ZalreLorRechargeActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (kind == 0) {
			activity.finish();
			activity.applyCloseTransition();
		}
	}
}
