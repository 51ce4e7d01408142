/*
 * Submits the typed search when the keyboard reports Done. In mode 0 the layout is a SearchMapView
 * whose listener is a SearchMapActivity. The text is stored as pendingText and geocoded, and a
 * returned address sets the location. The keyboard is then hidden, and a SearchMapRunnable with 5
 * runs after 300 ms. In any other mode the layout is a SearchTextView and the text goes to its
 * listener's submitQuery. Both modes return false, so the editor still applies its default action
 * handling.
 */
package app.util.messages;

import android.location.Address;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui2.SearchMapRunnable;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.TextEditControl;

import java.util.Locale;

public final class SearchTextEditorActionListener implements TextView.OnEditorActionListener {

    public final int mode;

    public final FrameLayout layout;

    public SearchTextEditorActionListener(FrameLayout layout, int mode) {

        this.mode = mode;
        this.layout = layout;
    }

    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (mode) {

            case 0:

                SearchMapView searchMapView = ((SearchMapView) layout);

                TextEditControl editText = searchMapView.inputText;

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Focus is cleared on Done even when no listener is set.
                    editText.clearFocus();

                    if (searchMapView.listener != null) {

                        String currentQuery = editText.getText().toString();

                        // Formatting with "%s" yields the same text as the input string.
                        currentQuery = String.format(Locale.getDefault(), "%s", currentQuery);

                        SearchMapActivity activity = (SearchMapActivity) searchMapView.listener;

                        activity.pendingText = currentQuery;

                        // When geocodeAddress returns null, the location is left as it was.
                        Address address = activity.locationService.geocodeAddress(currentQuery);

                        if (address != null) {
                            activity.setLocationFromAddress(address);
                        }

                        activity.hideKeyboard();

                        DelayUtils.runDelayed(activity, new SearchMapRunnable(activity, 5), 300L, false);
                    }
                }

                return false;

            default:

                SearchTextView searchTextView = ((SearchTextView) layout);

                editText = searchTextView.inputText;

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    editText.clearFocus();

                    if (searchTextView.listener != null) {

                        String currentQuery = editText.getText().toString();

                        // Formatting with "%s" yields the same text as the input string.
                        currentQuery = String.format(Locale.getDefault(), "%s", currentQuery);

                        searchTextView.listener.submitQuery(currentQuery);
                    }
                }

                return false;
        }
    }
}
