/*
 * Click action for a dashboard promo widget: it opens the promo's URL through the shared
 * `LinkOpener`, using the saved context. Kind 0 and every other kind run the same steps.
 */
package app.ui.parking;

import android.content.Context;
import android.net.Uri;

import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;



import links.LinkOpener;

public final class OpenPromoUrlAction implements Function0 {
    public final int kind;
    /**
     * The promo is read when the action runs, not when it is created, so a URL set later is still
     * used.
     */
    public final DashboardStackWidgetPromo promo;
    public final Context context;

    public OpenPromoUrlAction(DashboardStackWidgetPromo promo, Context context, int kind) {
        this.kind = kind;
        this.promo = promo;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                String s = ((DashboardStackWidgetPromo) this.promo).getUrl();
                // A promo with no URL does nothing, and the action still returns `Unit`.
                if (s != null) {
                    LinkOpener linkOpener = LinkOpener.getInstance();
                    Uri uri = Uri.parse(s);
                    linkOpener.open((Context) this.context, uri);
                }
                return Unit.INSTANCE;
            default:
                String s2 = ((DashboardStackWidgetPromo) this.promo).getUrl();
                if (s2 != null) {
                    LinkOpener linkOpener2 = LinkOpener.getInstance();
                    Uri uri2 = Uri.parse(s2);
                    linkOpener2.open((Context) this.context, uri2);
                }
                return Unit.INSTANCE;
        }
    }
}
