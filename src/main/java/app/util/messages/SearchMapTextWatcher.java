package app.util.messages;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.dormerix.zonaazul.view.SearchMapView;

/**
 * Shows the clear icon at the end of the map search field while it holds text; the search itself
 * runs from the keyboard's Done action (SearchTextEditorActionListener).
 */
public final class SearchMapTextWatcher implements TextWatcher {
    public final SearchMapView searchView;
    public final EditText editText;
    public final Drawable clearDrawable;

    public SearchMapTextWatcher(SearchMapView searchView, EditText editText, Drawable clearDrawable) {
        this.searchView = searchView;
        this.editText = editText;
        this.clearDrawable = clearDrawable;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Drawable drawable = editable.length() > 0 ? this.clearDrawable : null;
        this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
