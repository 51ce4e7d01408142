package q8;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorSubscribeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.analytics.AnalyticsTracker;
import app.state.VehicleTagType;

/**
 * Clicks of the tag subscription offer: kind 0 (close) leaves through the activity's back
 * handling, kind 1 (subscribe) opens the tag request and kind 2 (learn more) opens the page on how
 * the tag works.
 */
public final class ZalreLorSubscribeClickListener implements View.OnClickListener {

	private final ZalreLorSubscribeActivity activity;
	private final int kind;

	public ZalreLorSubscribeClickListener(ZalreLorSubscribeActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
				activity.onBackPressed();
				break;
			case 1: {
				AnalyticsTracker.getInstance(activity).logEvent("tag_request");
				Intent intent = new Intent(activity, TagRequestActivity.class);
				intent.putExtra("REQUEST_CODE", 371);
				intent.putExtra("ORIGIN", VehicleTagType.REGULAR.getValue());
				activity.startActivity(intent);
				activity.transitionFromRight();
				break;
			}
			case 2: {
				String windowTitle = AnalyticsTracker.getString(null, R.string.screen_toll_tag_how_it_works, activity);
				activity.openWebView(null, AppUtils.getConfigString("tag_about_url"), windowTitle, null, true);
				break;
			}
		}
	}
}
