/*
 * Layout listener that infers keyboard visibility from how much shorter the content view is than
 * its root view. Above 200 dp, it hides the owner's current banner at once. Otherwise, it posts a
 * BannerHideTask for the owner through DelayUtils after 200 ms, without keeping a cancel handle.
 */
package br.com.dormerix.zonaazul.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import analytics.BannerHideTask;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

      public final BannerLifecycleCallbacks owner;
      public final View contentView;
      public final Activity activity;

      public KeyboardVisibilityListener(
              final BannerLifecycleCallbacks owner,
              final View content,
              final Activity activity) {
        this.owner = owner;
        this.contentView = content;
        this.activity = activity;
      }

      @Override
      public final void onGlobalLayout() {
        View content = this.contentView;
        // E.g. a root of 2000 px and content of 1300 px give 700 px. If 200 dp converts to 600 px,
        // that counts as keyboard visible.
        float heightDiff = content.getRootView().getHeight() - content.getHeight();
        float availableHeight = AppUtils.dpToPx(200.0F);
        if (heightDiff > availableHeight) { // Keyboard Visible
          if (owner.bannerView != null) {
            owner.bannerView.setVisibility(View.GONE);
          }
        } else { // Keyboard hidden
          Runnable useCaseParkingExpired = new BannerHideTask(owner);

          // Runs on every layout pass while the keyboard is hidden, and each pass schedules its
          // own task.
          DelayUtils.postDelayed(activity, useCaseParkingExpired, 200, false);
        }
      }
    }
