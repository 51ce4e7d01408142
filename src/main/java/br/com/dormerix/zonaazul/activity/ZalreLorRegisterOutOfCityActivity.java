/*
 * Shows a full-screen notice built from a Message passed in the intent, with close and confirm
 * buttons. The buttons get separate listener instances built with 0 and 1, and the back key is
 * ignored.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import q8.ZalreLorOutOfCityClickListener;
import app.ui2.BaseActivity;

import databinding.ActivityTollTagOutOfCityBinding;

public class ZalreLorRegisterOutOfCityActivity extends BaseActivity {

	public static final int NO_VALUE = 0x0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityTollTagOutOfCityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_out_of_city);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.closeButton.getLayoutParams();
		params.topMargin = AppUtils.getStatusBarHeight();
		binding.closeButton.setLayoutParams(params);

		params = (ViewGroup.MarginLayoutParams) binding.confirmButton.getLayoutParams();
		// Unlike the similar screens, only the navigation bar height is added here, with no extra
		// dp.
		params.bottomMargin = AppUtils.getNavigationBarHeight(this);
		binding.confirmButton.setLayoutParams(params);

		Message message = getIntent().getParcelableExtra("message");
		// The message is null if the intent lacks it, and the layout is bound with that value.
		binding.setMessage(message);

		binding.closeButton.setOnClickListener(new ZalreLorOutOfCityClickListener(this, 0));
		binding.confirmButton.setOnClickListener(new ZalreLorOutOfCityClickListener(this, 1));
	}

	@Override
	public final void onBackPressed() {
	}
}
