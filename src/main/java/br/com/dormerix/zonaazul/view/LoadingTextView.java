/*
 * Overlay that shows a loading image with an optional message, inflated through data binding. A
 * ConsumeTouchListener is attached to the whole container. showMessage switches to the green
 * image, updates the text when one is given and makes the view visible. setGreen and setWhite swap
 * the image drawable, and setWhite also clears the container background.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

import touch.ConsumeTouchListener;

import app.databinding.LoadingBinding;

public class LoadingTextView extends FrameLayout {

    public LoadingBinding binding;

    public LoadingTextView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        binding = (LoadingBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_loading_text, this, true);
        setOnTouchListener(new ConsumeTouchListener(4));
    }

    public final void showMessage(String message) {
        setGreen(true);

        // A null message keeps whatever text was shown before.
        if (message != null) {
            setText(message);
        }

        // Calls setVisibility only when the view is not already visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        binding.text.setText(text);
    }

    public void setGreen(boolean isGreen) {
        // Passing false selects the default drawable instead of the green one.
        int loading = R.drawable.loading;
        if (isGreen) {
            loading = R.drawable.loading_green;
        }

        binding.loadingImage.setImageDrawable(getContext().getDrawable(loading));
    }

    /**
     * The argument is not read: every call applies the white drawable and removes the container
     * background. A later setGreen swaps the drawable back but leaves the background cleared.
     */
    public void setWhite(boolean isWhite) {
        int loading = R.drawable.loading_white;
        binding.loadingImage.setImageDrawable(getContext().getDrawable(loading));
        binding.container.setBackground(null);
    }
}
