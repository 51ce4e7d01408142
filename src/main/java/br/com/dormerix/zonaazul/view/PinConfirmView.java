/*
 * Shows a four-box PIN entry whose characters arrive through one hidden EditText. The key,
 * text-change and touch listeners attached in the constructor each hold this view and share its
 * public fields: digits, enabled, count, deletePressed and handler. setDigits stores the
 * characters and masks the boxes. verifyPin encrypts them with the session user's public key and
 * compares the result with the user's stored TFA hash. A match disables input, hides the keyboard,
 * fades the keypad and message, and posts a follow-up task after 200 ms; a mismatch vibrates,
 * turns the message into a warning and clears enabled.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.PinInputBaseBinding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.parking.AnimationCallback;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.valtanex.TextChangeListener;

import app.util.messages.PinConfirmTask;
import app.util.messages.PinKeyListener;
import app.util.messages.PinTouchListener;
import app.util.messages.PinListener;

public class PinConfirmView extends FrameLayout {

    public final PinInputBaseBinding binding;
    public final TextView[] pinViews;
    /**
     * setDigits replaces this with the characters of its argument, so its length follows that
     * string, and verifyPin encrypts all of it, not only the first four.
     */
    public char[] digits;
    public PinListener listener;
    /**
     * Apart from the brief clear inside setDigits, verifyPin sets this false after a mismatch, and
     * in this class only the end of setDigits sets it back to true.
     */
    public boolean enabled = true;
    public int count = 0;
    /** Set by the key listener when the delete key goes down. */
    public boolean deletePressed;

    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    public PinConfirmView(@NonNull Context context) {
        this(context, null, 0);
    }

    public PinConfirmView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinConfirmView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.component_pin_confirm, this, true);
        // setDigits masks these boxes by index in this on-screen order; with four boxes,
        // characters beyond the fourth change nothing on screen.
        pinViews = new TextView[]{binding.input0, binding.input1, binding.input2, binding.input3};
        digits = new char[4];
        final EditText control = binding.input;
        control.setOnKeyListener(new PinKeyListener(this));
        control.addTextChangedListener(new TextChangeListener(this, 3));
        binding.background.setOnTouchListener(new PinTouchListener(this));
    }

    /**
     * A box shows a bullet for each character of str and stays blank beyond it, so the digits never appear on screen.
     * enabled is false only while the boxes are rewritten, and a null str throws before any box
     * changes.
     */
    public void setDigits(String str) {
        // For example "12" puts bullets in boxes 0 and 1 and leaves boxes 2 and 3 blank.
        digits = str.toCharArray();
        enabled = false;
        for (int i = 0; i < pinViews.length; i++) {
            TextView pinControl = pinViews[i];
            pinControl.setText(i < digits.length ? "•" : "");
        }
        enabled = true;
    }

    public void setMessage(String message) {
        binding.message.setText(message);
    }

    /**
     * Built with no Looper argument, so it posts to the thread that creates the view, and that
     * thread must have a Looper.
     */
    public final Handler handler = new Handler();
    public final PinConfirmTask resetRunnable = new PinConfirmTask(this, 0);

    public static String cpfDigitsOf(PinConfirmView view) {
        return view.getCpfDigits();
    }

    /**
     * Returns true only when a session user exists, the encryption returns non-null and the
     * encrypted text exactly equals the stored hash; a missing user, a null result or any
     * exception from the encryption gives false.
     */
    public static boolean matchesTfaHash(String cpf) {
        final User user = SessionStore.getUser();
        if (user != null) {
            String confirmTfaHash = user.getTfaHash();
            String publicKey = user.getPublicKey();
            try {
                final String attemptHash = AppUtils.rsaEncrypt(cpf, publicKey);
                return attemptHash != null && attemptHash.equals(confirmTfaHash);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the current chars, so {'1','2','3','4'} gives "1234".
     */
    private String getCpfDigits() {
        return new String(digits);
    }

    public final void verifyPin() {
        boolean matchedPin = matchesTfaHash(getCpfDigits());
        if (matchedPin) {
            // A disabled view no longer passes touches to its OnTouchListener, so the background's
            // touch listener stops reacting once the PIN matches.
            binding.background.setEnabled(false);
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            fadeOut(binding.numbers);
            fadeOut(binding.message);
            // The 200 ms delay equals the fadeOut duration, so the task runs as both fades end.
            new Handler().postDelayed(new PinConfirmTask(this, 1), 200);

        } else {
            LocationUtils.vibrate(getContext(), LocationUtils.vibrationPatternDouble);
            binding.message.setTextColor(getContext().getColor(R.color.warning));
            binding.message.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_warning), null, null, null);
            enabled = false;
        }
    }

    public static void fadeOut(View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillBefore(true);
        // With fillAfter the view stays at alpha 0 after the 200 ms decelerating fade instead of
        // snapping back to full opacity.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationCallback(view, 3));
        view.startAnimation(animation);
    }

}
