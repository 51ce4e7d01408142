/*
 * Click handler for a ConfirmSheet that acts by mode. Modes 0 and 1 only close the sheet; 2 and 3
 * call setPayWithGpay(true) and then close; 4 calls setPayWithGpay(false) and then close. Any
 * other mode opens the URL of the sheet's promotion link and does not close the sheet.
 */
package app.sheet;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.Link;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;

import links.LinkOpener;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmSheet owner;

    public BottomSheetClickListener(ConfirmSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1 -> {
                int k = ConfirmSheet.FLAG;
                final ConfirmSheet sheet = owner;
                sheet.close();
            }
            case 3, 2 -> {
                // The pay choice is set before close(), so it is already in place when the sheet
                // closes.
                owner.setPayWithGpay(true);
                owner.close();
            }
            case 4 -> {
                owner.setPayWithGpay(false);
                owner.close();
            }
            default -> {
                final ConfirmSheet sheet = owner;
                BottomSheet bSheet = sheet.getPromotion();
                if (bSheet != null) {
                    final Link link = bSheet.getLink();
                    if (link != null) {
                        final String url = link.getUrl();
                        if (url != null) {
                            // The promotion, its link and the url may each be null, and in that
                            // case nothing opens. Otherwise the URL opens on the main looper 300
                            // ms after the click, through LinkOpener, using the sheet's context.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> LinkOpener.getInstance().open(sheet.getContext(), Uri.parse(url)), 300L);
                        }
                    }
                }
            }
            case 0 -> {
                int k = ConfirmSheet.FLAG;
                final ConfirmSheet sheet = owner;
                sheet.close();
            }
        }
    }
}
