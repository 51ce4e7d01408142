/*
 * Runs after each edit to the search field. It swaps the right-hand icon between a clear button
 * (text present) and the view's default icon (empty). It also restarts a 300 ms delay before the
 * search task runs.
 */
package app.util.messages;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;


import br.com.dormerix.zonaazul.view.SearchTextView;

public final class SearchTextWatcher implements TextWatcher {
   public final SearchTextView searchView;
   public final EditText editText;
   public final Drawable clearDrawable;

   public SearchTextWatcher(SearchTextView searchView, EditText editText, Drawable clearDrawable) {
      this.searchView = searchView;
      this.editText = editText;
      this.clearDrawable = clearDrawable;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      SearchDebounceTask searchRunnable = this.searchView.searchRunnable;
      Handler handler = this.searchView.handler;
      Drawable drawable = editable.length() > 0 ? this.clearDrawable : this.searchView.rightIcon;
      this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      // Debounce the search while the user is typing
      if (this.editText.isEnabled() && !this.searchView.updatingText) {
         // Removing the pending task before posting means only the last edit within 300 ms starts
         // a search. A disabled field or a programmatic update (updatingText) skips the search.
         handler.removeCallbacks(searchRunnable);
         handler.postDelayed(searchRunnable, 300L);
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }
}
