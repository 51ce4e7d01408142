package lq;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorRechargeActivity;
import br.com.dormerix.zonaazul.model.Comparable;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;

import app.util.messages.ItemClickListener;

/**
 * The amount picked in the tag recharge screen's list becomes its selected option (kind 29, the
 * only one).
 */
public final class BillingOptionSelectListener implements ItemClickListener {

	private final ZalreLorRechargeActivity activity;
	private final int kind;

	public BillingOptionSelectListener(ZalreLorRechargeActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onItemClick(View view, Comparable item) {
		if (item instanceof ZalreLorBillingOptions) {
			activity.selectedOption = (ZalreLorBillingOptions) item;
			activity.binding.setBillingOption(activity.selectedOption);
		}
	}
}
