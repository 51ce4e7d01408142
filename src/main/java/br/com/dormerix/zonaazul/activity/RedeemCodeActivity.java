/*
 * Lets the user type a redeem code, or arrive with one, and submits it over the EventBus. A code
 * from the "SCHEME_LAUNCHER_REDEEM" extra is prefilled. submitCode wraps the current text in a
 * request holder, posts it and keeps it so the reply handlers can match it by identity. On success
 * the raw response body is converted into a RedeemOrder, the stored user funds are updated and the
 * order goes back to the caller with RESULT_OK. A failure shows either an inline message or a
 * dialog.
 */
package br.com.dormerix.zonaazul.activity;

import databinding.ActivityRedeemCodeBinding;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.RedeemCodeBody;
import br.com.dormerix.zonaazul.model.RedeemOrder;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;

import api.ApiClient;

import app.ui2.RedeemCodeInsetsListener;
import app.ui2.RedeemCodeClickListener;
import app.ui2.EditorActionListener;
import app.ui2.BaseActivity;

import app.events.TokenFailure;
import app.events.RedeemCodeHolder;
import app.events.RedeemBodyEvent;

import retrofit2.Response;
import retrofit2.Converter;

import app.util.messages.AlertDialogHelper;

public class RedeemCodeActivity extends BaseActivity {

    public ActivityRedeemCodeBinding binding;
    /**
     * Holds the prefilled code from the intent and later the submitted text; onBackPressed clears
     * it.
     */
    public String code;
    /**
     * The last posted request; only events whose request is this object are handled.
     */
    public RedeemCodeHolder redeemHolder;
    public TextInputEditText codeInput;

    /**
     * Serves both as the zero flags value for hiding the keyboard and as the fallback cursor
     * position.
     */
    public final static int UNSET = 0;

    public final void showKeyboard(AppCompatEditText view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void submitCode() {
        // A null editor text is sent as a null code, not an empty one.
        code = codeInput.getText() != null ? codeInput.getText().toString() : null;

        binding.loadingView.show();

        RedeemCodeBody codeBody = new RedeemCodeBody(code);
        redeemHolder = new RedeemCodeHolder(codeBody);
        EventBus.getDefault().post(redeemHolder);
    }

    @Override
    public final void onBackPressed() {
        this.code = null;
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), UNSET);
        super.onBackPressed();
        transitionFadeIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_code);

        // The container is padded by the status bar height, and the insets listener receives later
        // inset changes.
        binding.container.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, new RedeemCodeInsetsListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        shouldRegisterBus = true;
        code = getIntent().getStringExtra("SCHEME_LAUNCHER_REDEEM");

        binding.closeButton.setOnClickListener(new RedeemCodeClickListener(this, 0));
        binding.actionButton.setOnClickListener(new RedeemCodeClickListener(this, 1));

        codeInput = binding.codeInput;
        codeInput.requestFocus();

        // Input is forced to upper case and capped at 10 characters.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(10);

        codeInput.setFilters(filters);
        codeInput.setOnEditorActionListener(new EditorActionListener(this, 0));

        binding.submitButton.setOnClickListener(new RedeemCodeClickListener(this, 2));

        // A prefilled code puts the cursor at its end; with no editor text the position falls back
        // to 0.
        if (code != null && !code.isEmpty()) {
            codeInput.setText(code);
            int end = (codeInput.getText() != null) ? codeInput.getText().length() : UNSET;
            codeInput.setSelection(end);
        }
    }

    @Subscribe
    public void onEvent(RedeemBodyEvent event) {
        if (event.request == redeemHolder) {
            binding.loadingView.hide();

            RedeemOrder redeemOrder = null;

            // The body is converted with a converter from ApiClient.createRetrofit(); an
            // IOException is printed and leaves redeemOrder null.
            try {
                redeemOrder = (RedeemOrder) ((Converter) ApiClient.createRetrofit()
                        .responseBodyConverter(RedeemOrder.class, null, null))
                        .convert(event.responseBody);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Funds are stored only when both the order and its data are present.
            if (redeemOrder != null && redeemOrder.getData() != null) {
                SessionStore.setUserFunds(redeemOrder.getData().getUserFunds());
            }

            // The order, which may be null, goes back on this activity's own intent, and RESULT_OK
            // is set in either case.
            getIntent().putExtra("redeemOrder", redeemOrder);

            setResult(RESULT_OK, getIntent());

            finish();
        }
    }

    @Subscribe
    public void onEvent(TokenFailure result) {
        if (result.request == redeemHolder) {
            binding.loadingView.hide();

            Response eventResult = result.response;

            // HTTP 406 is shown inline as the binding's error message, and the input is re-enabled
            // with the keyboard raised; other failures go to ValidationUtils.handleError.
            if (eventResult != null && eventResult.raw().code() == 406) {
                binding.setErrorMessage(result.message);
                codeInput.setEnabled(true);
                showKeyboard(codeInput);
                return;
            }

            AlertDialogHelper dialog =
                    ValidationUtils.handleError(this, result, 1, tag);

            // When handleError returns a dialog, a RedeemCodeInsetsListener is attached as its
            // dismiss listener and the input is left as is; with no dialog the input is re-enabled
            // at once.
            if (dialog != null) {
                dialog.setOnDismissListener(new RedeemCodeInsetsListener(this));
            } else {
                codeInput.setEnabled(true);
                showKeyboard(codeInput);
            }
        }
    }

}
