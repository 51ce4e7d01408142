/*
 * Deferred UI steps for the PIN confirm view. Index 0 masks the entered digits with dots. Any
 * other index pops in the view's icon with a scale and a fade.
 */
package app.util.messages;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import app.ui.parking.AnimationCallback;

import br.com.dormerix.zonaazul.view.PinConfirmView;

public final class PinConfirmTask implements Runnable {
   public final int index;
   public final PinConfirmView pinView;

   public PinConfirmTask(PinConfirmView pinView, int index) {
      this.index = index;
      this.pinView = pinView;
   }

   @Override
   public final void run() {
      switch (this.index) {
      case 0:
         // Masks boxes 0 through count inclusive. For example, with count 2, boxes 0, 1 and 2 get
         // a dot.
         int i = 0;
         while (true) {
            PinConfirmView pinView = this.pinView;
            if (i <= pinView.count) {
               pinView.pinViews[i].setText("•");
               ++i;
            } else {
               break;
            }
         }
         break;
      default:
         View dot = this.pinView.binding.icon;
         AnimationCallback callback = new AnimationCallback(this, 2);
         // Passing false lets each child keep its own interpolator instead of sharing the set's.
         AnimationSet animSet = new AnimationSet(false);
         ScaleAnimation scaleAnim = new ScaleAnimation(
               2.0F, 1.0F, 2.0F, 1.0F, 1, 0.5F, 1, 0.5F);
         scaleAnim.setDuration(200L);
         scaleAnim.setInterpolator(new DecelerateInterpolator());
         scaleAnim.setFillBefore(true);
         scaleAnim.setFillAfter(true);
         // 0 is VISIBLE; the icon is made visible before the animation starts.
         dot.setVisibility(0);
         animSet.addAnimation(scaleAnim);
         AlphaAnimation fadeAnim = new AlphaAnimation(0.0F, 1.0F);
         fadeAnim.setDuration(500L);
         fadeAnim.setInterpolator(new DecelerateInterpolator());
         fadeAnim.setFillBefore(true);
         fadeAnim.setFillAfter(true);
         animSet.addAnimation(fadeAnim);
         scaleAnim.setAnimationListener(callback);
         dot.startAnimation(animSet);
      }
   }
}
