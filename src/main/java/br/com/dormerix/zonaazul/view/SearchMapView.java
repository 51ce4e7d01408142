/*
 * Hosts the map address search field and a side button, wiring the field's Back key, focus, text
 * changes, touches and editor actions to helper listeners that receive this view. The button is
 * shown only when the configured activation mode is AddressRequired; otherwise it is gone and the
 * field takes focus at once. setText fires text watchers synchronously, so a watcher that reads
 * updatingText sees true for writes made by setAddressValue and false for typing.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.ImageButtonEditBinding;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import config.AppConfig2;

import br.com.jalravo.bhz.R;

import mode.ActivationMode;

import app.util.messages.SearchMapBackListener;

import app.util.messages.FocusListener;
import app.util.messages.SearchMapTextWatcher;
import app.util.messages.SearchTextEditorActionListener;
import app.util.messages.SearchTouchListener;
import search.SearchMapViewListener;

public class SearchMapView extends FrameLayout {

    public SearchMapViewListener listener;
    /**
     * Null in the layout editor, where binding also stays null and no listeners are attached.
     */
    public final TextEditControl inputText;
    public boolean updatingText;
    public ImageButtonEditBinding binding;

    public SearchMapView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SearchMapView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the layout is inflated without data binding, so binding is not
        // assigned on that path and the rest of the setup is skipped.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_search_map_view, this, true);
            this.inputText = null;
            return;
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.component_search_map_view, this, true);
        }
        this.inputText = binding.editControl;
        // This instance runs when Back is pressed before the keyboard handles it; a second
        // instance serves the button click.
        inputText.setListener(new SearchMapBackListener(this));
        final Drawable drawableClose = getContext().getDrawable(R.drawable.ic_cancel_gray);
        inputText.setOnFocusChangeListener(new FocusListener(0));
        inputText.addTextChangedListener(new SearchMapTextWatcher(this, inputText, drawableClose));
        inputText.setOnTouchListener(new SearchTouchListener(this, inputText, 0));
        inputText.setOnEditorActionListener(new SearchTextEditorActionListener(this, 0));
        binding.button.setOnClickListener(new SearchMapBackListener(this));
        // getActivationMode is null-checked first, and a null mode counts as not AddressRequired:
        // the button is hidden and the field gets focus.
        boolean visible = AppConfig2.getActivationMode() != null && AppConfig2.getActivationMode().equals(ActivationMode.AddressRequired);
        binding.button.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) binding.editControl.requestFocus();
    }

    /**
     * Outside the layout editor this is the same view as inputText.
     */
    public AppCompatEditText getInputText() {
        return binding.editControl;
    }

    public void setListener(SearchMapViewListener listener) {
        this.listener = listener;
    }

    public void setAddressValue(CharSequence value) {
        updatingText = true;
        inputText.setText(value);
        updatingText = false;
    }

}
