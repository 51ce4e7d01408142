package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.Link;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;

import links.LinkOpener;

/**
 * Modes 0 and 1 dismiss. Modes 2 and 3 confirm, mode 4 declines, and any other mode opens the
 * sheet's link.
 */
public final class BottomSheetClickListener implements View.OnClickListener {

    public final int mode;
    public final PromotionSheet owner;

    public BottomSheetClickListener(PromotionSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1 -> {
                int k = PromotionSheet.FLAG;
                final PromotionSheet sheet = owner;
                sheet.dismissSheet();
            }
            case 3, 2 -> {
                owner.confirmed = true;
                owner.dismissSheet();
            }
            case 4 -> {
                owner.confirmed = false;
                owner.dismissSheet();
            }
            // This path does not dismiss the sheet. The link opens after 300 ms, and only if the
            // sheet, link and URL are all non-null.
            default -> {
                final PromotionSheet sheet = owner;
                BottomSheet bSheet = sheet.sheet;
                if (bSheet != null) {
                    final Link link = bSheet.getLink();
                    if (link != null) {
                        final String url = link.getUrl();
                        if (url != null) {
                            new Handler(Looper.getMainLooper()).postDelayed(new LinkOpener(26, sheet, url), 300L);
                        }
                    }
                }
            }
            case 0 -> {
                int k = PromotionSheet.FLAG;
                final PromotionSheet sheet = owner;
                sheet.dismissSheet();
            }
        }
    }
}
