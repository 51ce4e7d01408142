/*
 * Shows an email form, prefilled with the signed-in user's address, for sending a receipt. The
 * receipt is identified by the intent extras: a monthly receipt id, or, when none is positive, a
 * coupon id and an order id. Typing is limited to address characters, checked by an email
 * validator, and reported to emailReceiver. The keyboard's send key and the two buttons are wired
 * to separate listeners.
 */
package br.com.dormerix.zonaazul.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import app.ui2.BaseActivity;
import app.ui2.ItemClickListener;
import app.ui2.SendMailClickListener;
import app.databinding.MaskedInputFormBinding;
import app.callbacks.MultiCallback;
import session.SessionStore;
import app.valtanex.ViewTouchListener;
import validation.EmailValidator;

public class SendMailActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public MaskedInputFormBinding binding;
    public final MultiCallback emailReceiver = new MultiCallback(this, 16);

    public long monthlyReceiptId;
    public String receiptType;
    public long couponId;
    public long orderId;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        transitionFadeIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_email);
        // The bottom panel is padded by the status bar height, and the top panel's margin is set
        // to the navigation bar height.
        binding.bottomPanel.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topPanel.getLayoutParams();
        layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(this);
        binding.topPanel.setLayoutParams(layoutParams);
        binding.bottomPanel.setOnTouchListener(new ViewTouchListener(this, 4));
        // The monthly id defaults to -1 when absent. When it is not positive, the coupon and order
        // ids are read, defaulting to -1. Otherwise they keep the field default 0, so a monthly id
        // of 42 leaves both at 0.
        monthlyReceiptId = getIntent().getLongExtra("monthly_receipts", -1);
        receiptType = getIntent().getStringExtra("receiptType");

        if (monthlyReceiptId <= 0) {
            couponId = getIntent().getLongExtra("couponId", -1);
            orderId = getIntent().getLongExtra("orderId", -1);
        }

        String description = getIntent().getStringExtra("DESCRIPTION");
        binding.setText(description);

        binding.icon.setOnClickListener(new SendMailClickListener(this, 0));
        binding.button.setOnClickListener(new SendMailClickListener(this, 1));
        User user = SessionStore.getCurrentUser();
        // With no signed-in user the email stays null, so nothing is prefilled from the session.
        String currentEmail = user != null ? user.getEmail() : null;
        binding.input.setText(currentEmail);
        // Only ASCII letters, digits and the listed symbols can be typed. Spaces and accented
        // letters are rejected as they are entered, before validation.
        binding.input.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.");
        binding.input.setValidator(new EmailValidator(27));
        binding.input.setReceiver(emailReceiver);
        // The keyboard shows a send action. The submit listener set below reacts to it.
        binding.input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.input.getEditText().setTypeface(null, Typeface.BOLD);
        binding.input.setKeyboardSubmitListener(new ItemClickListener(this, 12));
    }
}
