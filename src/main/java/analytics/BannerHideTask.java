package analytics;

import android.view.View;

import br.com.dormerix.zonaazul.utils.BannerLifecycleCallbacks;

/**
 * Posted once the keyboard has closed: shows again the banner that KeyboardVisibilityListener hid
 * while the keyboard was up (the banner of the screen started last, if it has one).
 */
public final class BannerHideTask implements Runnable {
    public final BannerLifecycleCallbacks owner;

    public BannerHideTask(BannerLifecycleCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View banner = owner.bannerView;
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
