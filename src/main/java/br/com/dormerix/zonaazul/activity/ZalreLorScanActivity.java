/*
 * Scans a toll tag's QR code and checks it before activation. Each detected code is stored as the
 * serial, and a new TagValidationRequest posted on the EventBus becomes the current token. A
 * success reply (OfflineLoad) matching that token opens the activation screen with the serial and
 * logs analytics. A failure reply shows an error, logs its message and resumes scanning when the
 * dialog closes. The confirm button lets the user type the code instead.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.events.OfflineLoad;
import app.events.TagValidateFailure;
import app.events.TagValidationRequest;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AlertDialog;

import app.ui2.CameraBaseActivity;

import app.databinding.CameraPreviewBinding;

public class ZalreLorScanActivity extends CameraBaseActivity {
	public final static int NO_VALUE = 0x0;

	public CameraPreviewBinding binding;

	/**
	 * Replaced on every scan, so replies to earlier scans no longer match and are ignored.
	 */
	public TagValidationRequest requestToken;
	public String serialNumber;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_scan);

		int bottomMargin = AppUtils.getNavigationBarHeight(this);
		binding.rootLayout.setPadding(0, 0, 0, bottomMargin);

		setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_scan, this));

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		binding.appBar.setTitle(R.string.toll_scan_title);

		// The same manual-entry path the camera-unavailable case uses.
		binding.confirmButton.setOnClickListener(view -> showCameraUnavailable());
		// Only QR codes are scanned; typing the code instead opens ZalreLorCodeActivity for result
		// 703.
		startScanner(binding.previewView, "QRCODE", false);
	}

	@Override
	public final void showCameraUnavailable() {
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
	public void onEvent(OfflineLoad event) {
		// Reference match against the latest request only.
		if (event.request == requestToken) {
			binding.loadingView.hide();
			// The activation screen gets the serial stored when the code was scanned.
			Intent scanIntent = new Intent(this, ZalreLorActivateActivity.class);
			scanIntent.putExtra("serialNumber", serialNumber);
			startActivity(scanIntent);
			applyOpenTransition();

			AnalyticsTracker.getInstance(this).logEvent("scan_code_success");
			AnalyticsTracker.getInstance(this).logJourneyEvent(getScreenName(), "toll", "scan", "code", null, false);
		}
	}

	@Subscribe
	public void onEvent(TagValidateFailure event) {
		if (event.request == requestToken) {
			// The loading view is hidden before the error dialog appears.
			binding.loadingView.hide();

			AlertDialog dialog = DialogUtils.showError(this, event, 1, getScreenName());

			Bundle bundle = new Bundle();

			String message = event.message;
			// A null message is logged as an empty string, so the parameter is always present.
			if (message == null) message = "";
			bundle.putString("event_parameter_1", message);

			AnalyticsTracker.getInstance(this).logEventWithParams(bundle, "scan_code_error");
			// Scanning resumes only if a dialog was actually shown and then dismissed.
			if (dialog != null) dialog.setOnDismissListener(d -> resumeScan());
		}
	}

	@Override
	public final void onScanResult(String codeScanResult) {
		Log.i("QR Code", "barcodeDetected: " + codeScanResult);
		// The work is moved to the UI thread because it updates views and the token read by the
		// event handlers.
		runOnUiThread(() -> {
			// The serial is kept so the success handler forwards exactly the scanned value.
			serialNumber = codeScanResult;
			binding.loadingView.show();
			requestToken = new TagValidationRequest(codeScanResult);
			EventBus.getDefault().post(requestToken);
		});
	}
}
