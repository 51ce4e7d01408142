/*
 * Hosts a styled search field with an optional left icon, hint, enabled flag and bindable
 * elevation. Its Back key, focus, text changes, touches and editor actions are wired to helper
 * listeners that receive this view. The view keeps a Handler and one SearchDebounceTask instance
 * for posting work on the creating thread. setInputValue raises updatingText around its setText
 * call, which fires text watchers synchronously, so a watcher reading the flag can tell those
 * writes from typing.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.TextEditBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;


import app.session.FuelRepository;

import app.util.messages.SearchDebounceTask;
import app.util.messages.SearchTextWatcher;
import app.util.messages.ChooserCallback;
import app.util.messages.SearchTextEditorActionListener;
import app.util.messages.FocusListener;
import app.util.messages.SearchTouchListener;

public class SearchTextView extends FrameLayout {

    public ChooserCallback listener;
    public final TextEditControl inputText;
    public boolean updatingText;
    public TextEditBinding binding;
    public Drawable rightIcon;
    /**
     * Built with no Looper argument, so it is tied to the thread that constructs the view.
     */
    public final Handler handler = new Handler();
    public final SearchDebounceTask searchRunnable = new SearchDebounceTask(this);

    public SearchTextView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SearchTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both branches inflate through data binding, so binding and inputText are set even in the
        // layout editor, unlike SearchMapView.
        if (isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_search_text_view, this, true);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.component_search_text_view, this, true);
        }
        this.inputText = binding.editControl;
        inputText.setListener(new FuelRepository(this));
        // Converts 16 sp with the system display metrics, so at a scaled density of 2 it becomes
        // 32 px.
        binding.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().getDisplayMetrics()));
        final Drawable drawableClose = getContext().getDrawable(R.drawable.ic_cancel_gray);
        inputText.setOnFocusChangeListener(new FocusListener(1));
        inputText.addTextChangedListener(new SearchTextWatcher(this, inputText, drawableClose));
        inputText.setOnTouchListener(new SearchTouchListener(this, inputText, 1));
        inputText.setOnEditorActionListener(new SearchTextEditorActionListener(this, 1));
    }

    /**
     * setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default cursor,
     * and a null drawable is skipped. The constructor does not call this method.
     */
    public final void applyCursorDrawable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Drawable drawable = getContext().getDrawable(R.drawable.text_cursor_drawable_secondary_brand);
            if (drawable != null) binding.editControl.setTextCursorDrawable(drawable);
        }
    }

    public AppCompatEditText getInputText() {
        return binding.editControl;
    }

    public void setListener(ChooserCallback listener) {
        this.listener = listener;
    }

    public void setIcon(Drawable drawable) {
        binding.setIconDrawable(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        this.rightIcon = drawable;
    }

    public void setIconListener(View.OnClickListener listener) {
        binding.icon.setOnClickListener(listener);
    }

    public void setInputValue(CharSequence value) {
        updatingText = true;
        inputText.setText(value);
        updatingText = false;
    }

    public void setLine(boolean enabled) {
        binding.setEnabledFlag(enabled);
    }

    public void setHint(String text) {
        binding.setHint(text);
    }

    /**
     * Converts size from dp to px and stores it in the binding's elevation variable, replacing the
     * 16 sp value set in the constructor.
     */
    public void setTextSize(float size) {
        binding.setElevation(AppUtils.dpToPx(size));
    }

}
