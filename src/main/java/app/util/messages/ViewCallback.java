/*
 * Declares a callback that receives the View that was clicked.
 */
package app.util.messages;

import android.view.View;

public interface ViewCallback {
    void onViewClicked(View clickedView);
}
