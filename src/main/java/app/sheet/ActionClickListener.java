/*
 * Click handler that closes a QuoteSheetPresenter. Every mode value, whether 0, 1 or any other,
 * ends in the same close() call, so the mode passed in does not change the result of a click.
 */
package app.sheet;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The presenter whose close() runs on each click; it is set once in the constructor.
     */
    public final QuoteSheetPresenter owner;
    public final int mode;

    public ActionClickListener(QuoteSheetPresenter host, int mode) {
        this.owner = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final QuoteSheetPresenter host;
        switch (mode) {
            case 1 -> {
                host = owner;
                int n = QuoteSheetPresenter.DEFAULT_VALUE;
                host.close();
            }
            default -> {
                host = owner;
                host.close();
            }
            case 0 -> {
                host = owner;
                int n = QuoteSheetPresenter.DEFAULT_VALUE;
                host.close();
            }
        }
    }
}
