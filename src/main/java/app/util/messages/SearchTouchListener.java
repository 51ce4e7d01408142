/*
 * Handles finger-up touches on a search field. It first tells the host that the field was touched.
 * If the touch lands on the right compound drawable, it empties the field, refocuses it and
 * notifies the host. Mode 0 works on a SearchMapView whose listener is a SearchMapActivity: it
 * hides the result list and shows the map controls and search bar. Any other mode works on a
 * SearchTextView: it passes the field's tag to onSearchPrefix and calls focusInput after clearing.
 * Only a touch on the right drawable is consumed, and every other event returns false so the
 * EditText handles it normally.
 */
package app.util.messages;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.ui2.SearchMapRunnable;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.TextEditControl;

public final class SearchTouchListener implements View.OnTouchListener {

    public final int mode;

    public final FrameLayout layout;

    public final EditText editText;

    public SearchTouchListener(FrameLayout layout, EditText editText, int mode) {

        this.mode = mode;
        this.layout = layout;
        this.editText = editText;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {

        switch (mode) {

            case 0:

                SearchMapView searchMapView = ((SearchMapView) layout);

                EditText editText = this.editText;

                // Only ACTION_UP is handled, so presses and moves pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (searchMapView.listener != null) {

                        String focusTag = (String) editText.getTag();

                        SearchMapActivity activity = (SearchMapActivity) searchMapView.listener;

                        activity.updateListVisibility(false);

                        activity.setMapControlsVisible(true);

                        activity.setSearchBarState(true);
                    }

                    // Index 2 of getCompoundDrawables is the right drawable; without one, no clear
                    // tap is checked.
                    if (editText.getCompoundDrawables()[2] != null) {
                        if (isOnRightDrawable(editText, event)) {

                            // Clearing runs only when there is text, but a tap on the icon of an
                            // empty field is still consumed.
                            if (editText.getText().toString().length() > 0) {

                                TextEditControl editText2 = searchMapView.inputText;

                                editText2.setText("");

                                editText2.requestFocus();

                                if (searchMapView.listener != null) {

                                    SearchMapActivity activity = (SearchMapActivity)
                                                                            searchMapView.listener;

                                    activity.runOnUiThread(new SearchMapRunnable(activity, 2));
                                }
                            }

                            // Reports the consumed tap as a click on the container view.
                            searchMapView.performClick();

                            return true;
                        }
                    }

                    return false;
                }

                return false;

            default:

                SearchTextView searchTextView = ((SearchTextView) layout);

                editText = this.editText;

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (searchTextView.listener != null) {

                        // A missing tag becomes an empty string, so onSearchPrefix is never given
                        // null.
                        String focusTag = editText.getTag() != null ? (String) editText.getTag() : "";

                        searchTextView.listener.onSearchPrefix(focusTag);
                    }

                    if (editText.getCompoundDrawables()[2] != null) {
                        if (isOnRightDrawable(editText, event)) {

                            // Clearing runs only when there is text, but a tap on the icon of an
                            // empty field is still consumed.
                            if (editText.getText().toString().length() > 0) {

                                TextEditControl editText2 = searchTextView.inputText;

                                editText2.setText("");

                                editText2.requestFocus();

                                if (searchTextView.listener != null)
                                    searchTextView.listener.focusInput();
                            }

                            searchTextView.performClick();

                            return true;
                        }
                    }

                    return false;
                }

                return false;
        }
    }

    /**
     * Compares screen X coordinates: the right drawable area starts at the field's left edge plus
     * its width minus its total right padding. Example: left 20, width 300 and total right padding
     * 48 give 272, so a raw X of 280 is a hit.
     */
    private static boolean isOnRightDrawable(EditText editText, MotionEvent event) {
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        return event.getRawX() >= (location[0] + editText.getWidth() - editText.getTotalPaddingRight());
    }
}
