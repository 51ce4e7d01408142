package q8;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorHowToAutoRechargeActivity;

/**
 * Click listener of the auto recharge explainer: kind 0 is the close button, kind 1 the confirm
 * button; both report RESULT_OK with an empty intent and close the screen with the exit transition.
 */
public final class ZalreLorHowToAutoRechargeClickListener implements View.OnClickListener {

	private final ZalreLorHowToAutoRechargeActivity activity;
	private final int kind;

	public ZalreLorHowToAutoRechargeClickListener(ZalreLorHowToAutoRechargeActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
			case 1:
				activity.setResult(Activity.RESULT_OK, new Intent());
				activity.finish();
				activity.applyExitTransition();
				break;
		}
	}
}
