/*
 * One listener serves several SearchMapActivity callbacks. Map touches slide the panel and stop
 * the holder from stealing the gesture. A camera move started by a gesture resets the search
 * state. Keyboard insets move and show the footer buttons. A result click either returns a
 * prepared location or geocodes an address. Every method acts directly on the activity's fields
 * and binding, and only onItemClick reads the type field.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.GoogleMap;

import adapters.ItemClickListener;
import app.util.messages.MapController;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.PrepareLocation;
import br.com.dormerix.zonaazul.utils.DelayUtils;

/**
 * Multi-role listener for the search map: map touch, camera moves, keyboard insets and result
 * item clicks.
 */
public final class SearchMapListener implements ItemClickListener, MapController, GoogleMap.OnCameraMoveStartedListener, OnApplyWindowInsetsListener {
    public final int type;
    public final SearchMapActivity activity;

    public SearchMapListener(final SearchMapActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onMapTouch(final MotionEvent motionEvent) {
        final SearchMapActivity activity = this.activity;

        // Requested on every touch, so the parent holder does not intercept the map drag.
        activity.binding.holder.requestDisallowInterceptTouchEvent(true);

        final int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP: down focuses the holder and slides with
        // true, up slides with false, and any other action, such as a move, only gets the
        // intercept request.
        if (action != 0) {
            if (action != 1) {
                return;
            }

            activity.animateSlide(false);
        }
        else {
            activity.binding.holder.requestFocus();
            activity.animateSlide(true);
        }
    }

    @Override
    public void onCameraMoveStarted(final int counter) {
        // Cancels whatever the activity's handler has pending before recording the move reason in
        // counter.
        DelayUtils.cancel(this.activity.handler);
        this.activity.counter = counter;
        // Reason 1 is REASON_GESTURE, a user drag: the search is marked pending, the results are
        // cleared and the recycler is made visible (0 is VISIBLE). Programmatic moves only update
        // counter.
        if (counter == 1) {
            this.activity.isActive = false;
            this.activity.isPending = true;
            this.activity.searchAdapter.setItems(null);
            this.activity.binding.recycler.setVisibility(0);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final boolean visible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
        final Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());

        // 8 is GONE, so the buttons are laid out only while the keyboard is visible.
        this.activity.binding.footerButtons.setVisibility(visible ? 0 : 8);

        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.activity.binding.footerButtons.getLayoutParams();
        int bottomMargin;
        if (visible) {
            // The IME inset includes the navigation bar, so the navigation bar height is
            // subtracted; for example, an IME bottom of 900 and a navigation bar of 48 give a
            // margin of 852.
            bottomMargin = insets.bottom - insets2.bottom;
        }
        else {
            bottomMargin = 0;
        }

        marginLayoutParams.bottomMargin = bottomMargin;
        this.activity.binding.footerButtons.setLayoutParams(marginLayoutParams);
        // Over 200 ms, the buttons slide in to full opacity when the keyboard shows, or slide down
        // by their own height while fading out when it hides.
        this.activity.binding.footerButtons.animate().translationY((float) (visible ? 0 : this.activity.binding.footerButtons.getHeight())).alpha((float) (visible ? 1 : 0)).setDuration(200L).start();

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }

    @Override
    public void onItemClick(final View view, final Object o, final int n) {
        final int type = this.type;
        final SearchMapActivity activity = this.activity;
        switch (type) {
            case 0: {
                final PrepareLocation selectedPrepareLocation = (PrepareLocation) o;
                // Type 0 stores the clicked PrepareLocation and the current result list before
                // finishing with a result.
                activity.prepareLocations = activity.resultLocations;
                activity.selectedPrepareLocation = selectedPrepareLocation;
                activity.finishWithResult(true);
                return;
            }
            default: {
                final AddressSearchResult addressSearchResult = (AddressSearchResult) o;
                activity.binding.recycler.setVisibility(View.GONE);
                activity.binding.loadingView.show();
                // Any other type treats the item as an AddressSearchResult: it hides the list,
                // shows loading, and geocodes the address after a 300 ms delay.
                DelayUtils.runDelayed(activity, new SearchResultGeocodeRunnable(activity, addressSearchResult, 0), 300L, false);
                return;
            }
        }
    }
}
