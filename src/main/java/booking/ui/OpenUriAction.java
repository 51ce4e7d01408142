/*
 * Creates a no-argument action that parses a stored string into a Uri and asks the shared
 * LinkOpener to open it with the stored context. All three id branches run the same steps and
 * return Unit.
 */
package booking.ui;

import android.content.Context;
import android.net.Uri;

import links.LinkOpener;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUriAction implements Function0 {

    public final int id;
    public final Context context;
    public final String uriString;

    public OpenUriAction(String str, int id, Context context) {
        this.id = id;
        this.context = context;
        this.uriString = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The id does not change behaviour, because every branch opens the same link.
        switch (this.id) {
            case 0:
                // The opener is fetched through getInstance on each call rather than kept in a
                // field.
                LinkOpener opener = LinkOpener.getInstance();
                // Uri.parse accepts any non-null string without validating it. A null uriString
                // throws NullPointerException.
                Uri uri = Uri.parse(this.uriString);
                opener.open(this.context, uri);
                return Unit.INSTANCE;
            case 1:
                LinkOpener opener2 = LinkOpener.getInstance();
                Uri uri2 = Uri.parse(this.uriString);
                opener2.open(this.context, uri2);
                return Unit.INSTANCE;
            default:
                LinkOpener opener3 = LinkOpener.getInstance();
                Uri uri3 = Uri.parse(this.uriString);
                opener3.open(this.context, uri3);
                return Unit.INSTANCE;
        }
    }
}
