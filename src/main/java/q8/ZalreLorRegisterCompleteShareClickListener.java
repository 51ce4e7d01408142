package q8;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorRegisterCompleteShareActivity;
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog;

/**
 * Clicks of the tag registration success screen: kind 0 (close) leaves through the activity's
 * back handling, which returns to the dashboard; kind 1 (share) opens the referral screen when the
 * user has a referral code and the share sheet otherwise.
 */
public final class ZalreLorRegisterCompleteShareClickListener implements View.OnClickListener {

	private final ZalreLorRegisterCompleteShareActivity activity;
	private final int kind;

	public ZalreLorRegisterCompleteShareClickListener(ZalreLorRegisterCompleteShareActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		if (kind == 0) {
			activity.onBackPressed();
		} else if (activity.hasReferralCode) {
			activity.openReferralCode(false, false);
		} else {
			activity.startActivity(new Intent(activity, ShareDialog.class));
		}
	}
}
