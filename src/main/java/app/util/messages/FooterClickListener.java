/*
 * Receives clicks on the item sheet's footer row, with the clicked view.
 */
package app.util.messages;

import android.view.View;

public interface FooterClickListener {
   void onFooterClick(View view);
}
