/*
 * Inflates a loading layout into itself and shows a caption through setText; the binding, and the
 * ConsumeTouchListener set on this view, exist only at runtime, not in the layout editor.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.TextBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

import touch.ConsumeTouchListener;

public class LoadingProcessingView extends FrameLayout {

    public TextBinding binding;

    public LoadingProcessingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingProcessingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        if (this.isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.component_loading_processing, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.component_loading_processing, this, true);
            setOnTouchListener(new ConsumeTouchListener(3));
        }
    }

    /**
     * Writes straight to the bound label, so it needs the runtime binding.
     */
    public void setText(String text) {
        binding.label.setText(text);
    }
}
