/*
 * Told which item was picked in an item sheet, with the tapped view.
 */
package app.util.messages;

import android.view.View;

public interface ItemClickListener {
   void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable item);
}
