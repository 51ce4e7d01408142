/*
 * Supplies the portability activity's view model store (index 0) or its default creation extras
 * (any other index), the two inputs a view model lookup needs besides a factory.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;

import kotlin.jvm.functions.Function0;

public final class TagPortabilityStoreAction implements Function0 {
   public final int index;
   public final TagPortabilityActivity activity;

   public TagPortabilityStoreAction(TagPortabilityActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      TagPortabilityActivity activity = this.activity;
      switch (this.index) {
      case 0:
         return activity.getViewModelStore();
      default:
         return activity.getDefaultViewModelCreationExtras();
      }
   }
}
