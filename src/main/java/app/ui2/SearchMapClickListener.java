/*
 * Routes clicks from several search-map controls to the map activity, chosen by mode. Mode 0
 * closes the search bar and mode 1 clears the field or leaves the screen. Mode 2 hides the results
 * list and confirms the location, and any other value turns search on. All state changes go
 * through the activity and its binding.
 */
package app.ui2;

import android.view.View;

import search.SearchMapViewListener;
import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.dormerix.zonaazul.view.TextEditControl;

public final class SearchMapClickListener implements View.OnClickListener {
    public final SearchMapActivity activity;
    public final int mode;

    public SearchMapClickListener(SearchMapActivity searchMapActivity, int i) {
        this.mode = i;
        this.activity = searchMapActivity;
    }

    @Override
    public void onClick(View view) {
        final SearchMapActivity searchMapActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SearchMapActivity.REQUEST_NONE;
                searchMapActivity.setSearchBarState(false);
                return;
            case 1:
                // When an address is required, the field is cleared and focused, the listener is
                // notified, and a follow-up is run after 300 ms. Otherwise finishWithResult(false)
                // is called.
                if (searchMapActivity.addressRequired) {
                    SearchMapView searchView = searchMapActivity.binding.searchView;
                    TextEditControl textEditControl = searchView.inputText;
                    textEditControl.setText("");
                    textEditControl.requestFocus();
                    // The search view's listener is cast to SearchMapActivity, so a listener of
                    // another type throws ClassCastException. Runnable kind 2 is posted to that
                    // activity's UI thread.
                    SearchMapViewListener messageCallback = searchView.listener;
                    if (messageCallback != null) {
                        SearchMapActivity callbackActivity = (SearchMapActivity) messageCallback;
                        callbackActivity.runOnUiThread(new SearchMapRunnable(callbackActivity, 2));
                    }
                    // The keyboard is hidden right after the field takes focus. Runnable kind 4 is
                    // then scheduled 300 ms later on this activity.
                    searchMapActivity.hideKeyboard();
                    DelayUtils.postDelayed(searchMapActivity, new SearchMapRunnable(searchMapActivity, 4), 300L, false);
                    return;
                }
                searchMapActivity.finishWithResult(false);
                return;
            case 2:
                // The results list is hidden before confirmLocation runs. As in mode 1, the
                // keyboard is hidden only when an address is required.
                searchMapActivity.binding.recycler.setVisibility(View.GONE);
                if (searchMapActivity.addressRequired) {
                    searchMapActivity.hideKeyboard();
                }
                searchMapActivity.confirmLocation();
                return;
            default:
                int i2 = SearchMapActivity.REQUEST_NONE;
                // Every mode other than 0, 1 and 2 lands here and sets search active.
                searchMapActivity.setSearchActive(true);
                return;
        }
    }
}
