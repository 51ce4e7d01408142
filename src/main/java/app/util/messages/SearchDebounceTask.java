package app.util.messages;

import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * The search posted by SearchTextWatcher once typing pauses: hands the field's current text to the
 * view's listener, if one is set.
 */
public final class SearchDebounceTask implements Runnable {
    public final SearchTextView view;

    public SearchDebounceTask(SearchTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ChooserCallback listener = view.listener;
        if (listener != null) {
            listener.onQueryChanged(view.inputText.getText() != null ? view.inputText.getText().toString() : "");
        }
    }
}
