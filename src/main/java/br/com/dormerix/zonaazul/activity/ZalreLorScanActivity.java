package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import ga.ScanSuccessEvent;
import ga.ScanErrorEvent;
import ga.ValidateSerialRequest;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.Subscribe;

import pb.MessageDialog;

import q4.ScanResultRunnable;

import q8.InsetsListener;
import app.ui2.CameraBaseActivity;
import q8.ActivityAction;

import sa.ZalreLorScanBinding;

/**
 * Scans a tag QR code and validates the serial before moving on to activation.
 */
public class ZalreLorScanActivity extends CameraBaseActivity {
	public final static int NO_VALUE = 0x0;

	public ZalreLorScanBinding binding;

	public ValidateSerialRequest requestToken;
	public String serialNumber;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_scan);

		int bottomMargin = AppUtils.getNavigationBarHeight(this);
		binding.contentLayout.setPadding(0, 0, 0, bottomMargin);

		analyticsScreen = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_scan, this);

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null) getSupportActionBar().n(true);

		binding.appBar.setTitle(R.string.toll_scan_title);

		binding.typeCodeButton.setOnClickListener(new ActivityAction(this, 10));
		// Only QR codes are scanned; typing the code instead opens ZalreLorCodeActivity for result
		// 703.
		startScanner(binding.scannerView, "QRCODE", false);
	}

	@Override
	public final void openTypeCode() {
		AnalyticsTracker.getInstance(this).logEvent("type_code");
		final Intent intent = new Intent(this, ZalreLorCodeActivity.class);
		intent.putExtra("type", "tag");
		startActivityForResult(intent, 703);

		applyOpenTransition();
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		applyCloseTransition();
	}

	@Subscribe
	public void onEvent(ScanSuccessEvent event) {
		// Only the reply to the current validation request is handled; serialNumber must already
		// be set when the request was sent.
		if (event.request == requestToken) {
			binding.loadingView.hide();
			Intent scanIntent = new Intent(this, ZalreLorActivateActivity.class);
			scanIntent.putExtra("serialNumber", serialNumber);
			startActivity(scanIntent);
			applyOpenTransition();

			AnalyticsTracker.getInstance(this).logEvent("scan_code_success");
			AnalyticsTracker.getInstance(this).trackEvent(analyticsScreen, "toll", "scan", "code", null, false);
		}
	}

	@Subscribe
	public void onEvent(ScanErrorEvent event) {
		if (event.request == requestToken) {
			binding.loadingView.hide();

			MessageDialog dialog = DialogUtils.showError(this, event, 1, analyticsScreen);

			Bundle bundle = new Bundle();

			// A null error message is logged as an empty string so the analytics parameter is
			// always present.
			String message = event.message;
			if (message == null) message = "";
			bundle.putString("event_parameter_1", message);

			AnalyticsTracker.getInstance(this).logEventWithBundle(bundle, "scan_code_error");
			// showErrorDialog can return null, so the dismiss listener is attached only when a
			// dialog exists.
			if (dialog != null) dialog.setOnDismissListener(new InsetsListener(this, 18));
		}
	}

	@Override
	public final void onBarcodeDetected(String codeScanResult) {
		Log.i("QR Code", "barcodeDetected: " + codeScanResult);
		// The detector may call from a background thread, so the result is handed to the UI
		// thread.
		runOnUiThread(new ScanResultRunnable(14, this, codeScanResult));
	}
}
