package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.adyen.threeds2.R;

import app.util.messages.VoidCallback;

public class TextEditControl extends AppCompatEditText {

    public VoidCallback listener;

    public TextEditControl(Context context) {
        // A null AttributeSet means the default style applies.
        super(context, null);
    }

    public TextEditControl(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
    }

    public void setListener(VoidCallback listener) {
        this.listener = listener;
    }

    /**
     * With a listener set, Back is consumed before the IME sees it and the listener runs instead
     * of the default handling. Without one, the default pre-IME handling applies.
     */
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onTrigger();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
