/*
 * Inflates a loading layout into itself and toggles its own visibility through show, hide and
 * isShowing. The binding exists only at runtime, so setTopPosition, setTransparentBackground and
 * setWhite reach into it only then. A ConsumeTouchListener is installed during construction, and
 * setAvoidBlock replaces it with another.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.ComponentLoadingBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import touch.ConsumeTouchListener;

public class LoadingView extends FrameLayout {

    public ComponentLoadingBinding binding;
    /**
     * Still false whenever init runs, since field initializers run before the constructor body;
     * only setAvoidBlock changes it.
     */
    public boolean avoidBlock = false;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void hide() {
        // Skips setVisibility when nothing would change; show does the same for VISIBLE.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public final void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void init(Context context) {
        if (this.isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.component_loading, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.component_loading, this, true);
        }

        // Always taken during construction, because avoidBlock is false then.
        if (!avoidBlock) {
            setOnTouchListener(new ConsumeTouchListener(3));
        }
    }

    public void setAvoidBlock(boolean avoidBlock) {
        this.avoidBlock = avoidBlock;
        // The touch listener is replaced with one built with 2, whatever the argument is.
        setOnTouchListener(new ConsumeTouchListener(2));
    }

    public void setTopPosition(int px) {
        // The argument goes through dpToPx, so it is read as dp; only the indicator's height in
        // its layout params changes.
        binding.indicator.getLayoutParams().height = (int) AppUtils.dpToPx(px);
    }

    public void setTransparentBackground(boolean transparentBackground) {
        // false leaves the current background in place, and nothing here puts a removed background
        // back.
        if (transparentBackground) {
            binding.toggleContainer.setBackground(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setWhite(boolean white) {
        // The flag goes to the binding's enabled variable, and the container background is removed
        // for either value.
        binding.setEnabled(white);
        binding.toggleContainer.setBackground(null);
    }
}
