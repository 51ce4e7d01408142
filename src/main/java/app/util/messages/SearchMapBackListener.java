package app.util.messages;

import android.view.View;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.view.SearchMapView;

/**
 * Back actions of the map search bar, whose listener is the SearchMapActivity: the bar's back
 * button leaves the screen as the system back does; the Back key while typing only closes the
 * keyboard and leaves the field.
 */
public final class SearchMapBackListener implements View.OnClickListener, VoidCallback {
    public final SearchMapView view;

    public SearchMapBackListener(SearchMapView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            ((SearchMapActivity) view.listener).onBackPressed();
        }
    }

    @Override
    public void onTrigger() {
        view.inputText.clearFocus();
        if (view.listener != null) {
            ((SearchMapActivity) view.listener).hideKeyboard();
        }
    }
}
