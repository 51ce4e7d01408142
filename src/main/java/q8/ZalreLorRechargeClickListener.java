package q8;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorRechargeActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.analytics.AnalyticsTracker;

/**
 * Clicks of the tag recharge screen: kind 0 (continue) opens the checkout for the selected amount
 * in the screen's flow, kind 1 (value) opens the amount list and kind 2 (info) opens the page on
 * how the tag works.
 */
public final class ZalreLorRechargeClickListener implements View.OnClickListener {

	private final ZalreLorRechargeActivity activity;
	private final int kind;

	public ZalreLorRechargeClickListener(ZalreLorRechargeActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
				// The button is enabled only once the options loaded, so an option is selected.
				activity.startRecharge(activity.selectedOption.getChargeValue(), activity.selectedOption,
						activity.serialNumber, activity.flowType);
				break;
			case 1:
				activity.billingOptionsDialog.show();
				break;
			case 2: {
				String windowTitle = AnalyticsTracker.getString(null, R.string.screen_toll_tag_how_it_works, activity);
				activity.openWebView(null, AppUtils.getConfigString("tag_about_url"), windowTitle, null, true);
				break;
			}
		}
	}
}
