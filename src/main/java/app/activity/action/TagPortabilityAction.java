/*
 * Serves three roles for the tag portability screen, picked by index. Index 0 supplies a view
 * model factory, and index 1 goes back through the back dispatcher. Any other index opens the help
 * center on the toll-tag topic with a slide-in transition.
 */
package app.activity.action;

import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagPortabilityAction implements Function0 {
   public final int index;
   public final TagPortabilityActivity activity;

   public TagPortabilityAction(TagPortabilityActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      TagPortabilityActivity activity = this.activity;
      switch (index) {
      case 0: {
         int requestCode = TagPortabilityActivity.stable;
         // Unlike the other branches, this one returns a factory object rather than Unit.
         return new ActivityViewModelFactory(activity, 12);
      }
      case 1: {
         int requestCode = TagPortabilityActivity.stable;
         activity.getOnBackPressedDispatcher().onBackPressed();
         return Unit.INSTANCE;
      }
      default: {
         int requestCode = TagPortabilityActivity.stable;
         activity.openHelpCenter("TAG_TOLL", null);
         activity.transitionFromRight();
         return Unit.INSTANCE;
      }
      }
   }
}
