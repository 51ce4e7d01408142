/*
 * Hooks for query text, submit, prefix search, input focus and hiding the keyboard.
 */
package app.util.messages;

public interface ChooserCallback {
   void submitQuery(String text);

   void onQueryChanged(String text);

   void focusInput();

   void onSearchPrefix(String prefix);

   void hideKeyboard();
}
